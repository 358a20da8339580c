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

/* Highlights the "car" emoji tab, dims the others and shows its emoji list. */
public final class CarTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService keyboardService;
    public final LinearLayout layout;
    public final ArrayList emojiList;

    /**
     * Keeps references only; the list is read when the tab is clicked, not when the listener is
     * built.
     */
    public CarTabClickListener(CustomKeyboardService keyboardService, LinearLayout layout, ArrayList emojiList) {
        this.keyboardService = keyboardService;
        this.layout = layout;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        CustomKeyboardService service = keyboardService;
        // Every id looked up below must be an ImageView inside this layout, or the cast or the
        // setColorFilter call fails.
        View ll = layout;
        ArrayList emoji4List = emojiList;
        service.playKeyFeedback(48);
        ((ImageView) ll.findViewById(R.id.car)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // One gray filter serves all eight other tabs, so only this tab stays highlighted,
        // whichever tab was selected before.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) ll.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.shape)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.symbols)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.flag)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // A new adapter is built on each click with the service's current vibration and sound
        // settings. It is stored on the service before the list shows it.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emoji4List, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
