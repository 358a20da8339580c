// Stand-in for the colour-picker library the app was built with, which no Maven repository serves
// to this build. Written from its callers only (CreateMyOwnTheme's background and text colour
// listeners): a plain dialog with a preview, a row of swatches and red/green/blue sliders; OK
// reports the chosen opaque colour through onColorPicked, Cancel or Back reports onCancel.
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ColorPickerDialog {

    /** Receives the outcome of one dialog. */
    public interface OnColorPickedListener {
        void onColorPicked(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    private static final int[] SWATCHES = {
            Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFE91E63
    };

    /** The dialog; callers show it with alertDialog.show(). */
    public final AlertDialog alertDialog;

    private final View preview;
    private final SeekBar[] sliders = new SeekBar[3];
    private int color;

    public ColorPickerDialog(Context context, int initialColor, final OnColorPickedListener listener) {
        // The picked colour is always opaque.
        color = initialColor | 0xFF000000;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);

        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout swatchRow = new LinearLayout(context);
        swatchRow.setPadding(0, pad / 2, 0, pad / 2);
        for (final int swatch : SWATCHES) {
            View cell = new View(context);
            cell.setBackgroundColor(swatch);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setColor(swatch);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (32 * density), 1f);
            params.setMargins(2, 2, 2, 2);
            swatchRow.addView(cell, params);
        }
        root.addView(swatchRow);

        String[] names = {"R", "G", "B"};
        for (int i = 0; i < 3; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(context);
            label.setText(names[i]);
            row.addView(label, new LinearLayout.LayoutParams((int) (24 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
            SeekBar slider = new SeekBar(context);
            slider.setMax(255);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        setColor(Color.rgb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            sliders[i] = slider;
            row.addView(slider, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(row);
        }
        setColor(color);

        alertDialog = new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onColorPicked(ColorPickerDialog.this, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .create();
    }

    private void setColor(int newColor) {
        color = newColor | 0xFF000000;
        preview.setBackgroundColor(color);
        sliders[0].setProgress(Color.red(color));
        sliders[1].setProgress(Color.green(color));
        sliders[2].setProgress(Color.blue(color));
    }
}
