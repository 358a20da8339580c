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

/* Highlights the "flag" emoji tab, dims the others and shows its emoji list. */
public final class FlagTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService keyboardService;
    public final LinearLayout layout;
    public final ArrayList emojiList;

    /**
     * Only references are stored; the emoji list is read at click time rather than here.
     */
    public FlagTabClickListener(CustomKeyboardService keyboardService, LinearLayout layout, ArrayList emojiList) {
        this.keyboardService = keyboardService;
        this.layout = layout;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        CustomKeyboardService service = keyboardService;
        // The ids used below must all be ImageViews in this layout, or the cast or setColorFilter
        // call fails.
        View ll = layout;
        ArrayList emoji8List = emojiList;
        service.playKeyFeedback(48);
        ((ImageView) ll.findViewById(R.id.flag)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // One shared gray filter dims the eight other tabs, so after any click only this tab
        // appears highlighted.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) ll.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.car)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.shape)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) ll.findViewById(R.id.symbols)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // Every click builds a fresh adapter from the current vibration and sound settings. It is
        // kept on the service before the list shows it.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emoji8List, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
