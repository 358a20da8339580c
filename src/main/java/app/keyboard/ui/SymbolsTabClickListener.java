package app.keyboard.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.settings.EmojiAdapter;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import java.util.ArrayList;

/* Highlights the "symbols" emoji tab, dims the others and shows its emoji list. */
public final class SymbolsTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService keyboardService;
    public final LinearLayout layout;
    public final ArrayList emojiList;

    /**
     * References are kept as given; the list reaches the adapter only on a click, so earlier
     * changes to it appear.
     */
    public SymbolsTabClickListener(CustomKeyboardService keyboardService, LinearLayout layout, ArrayList emojiList) {
        this.keyboardService = keyboardService;
        this.layout = layout;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        CustomKeyboardService service = keyboardService;
        // Each id below must name an ImageView in this layout, or the cast or setColorFilter call
        // fails.
        View ll = layout;
        ArrayList emoji7List = emojiList;
        service.playKeyFeedback(48);
        ((ImageView) ll.findViewById(R.id.symbols)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // One gray filter dims all eight other tabs, so only this tab is left highlighted,
        // whichever tab was selected before.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) ll.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.car)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.shape)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.flag)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // A new adapter is created on every click with the service's current vibration and sound
        // settings, then stored on the service and attached.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emoji7List, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
