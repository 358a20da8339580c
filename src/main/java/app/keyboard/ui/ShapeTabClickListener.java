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

/* Highlights the "shape" emoji tab, dims the others and shows its emoji list. */
public final class ShapeTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService keyboardService;
    public final LinearLayout layout;
    public final ArrayList emojiList;

    /**
     * Holds references only; the list is passed on at click time, so changes made to it before a
     * click are shown.
     */
    public ShapeTabClickListener(CustomKeyboardService keyboardService, LinearLayout layout, ArrayList emojiList) {
        this.keyboardService = keyboardService;
        this.layout = layout;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        CustomKeyboardService service = keyboardService;
        // Each id below must be an ImageView in this layout, or the cast or the setColorFilter
        // call fails.
        View ll = layout;
        ArrayList emoji5List = emojiList;
        service.playKeyFeedback(48);
        ((ImageView) ll.findViewById(R.id.shape)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // This single gray filter dims the eight other tabs, so exactly one tab stays white after
        // any click.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) ll.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.car)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.symbols)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.flag)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // A fresh adapter is made per click from the service's present vibration and sound flags.
        // It is kept on the service and then attached.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emoji5List, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
