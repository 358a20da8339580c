/*
 * Handles a tap on the car tab: it triggers the service's key feedback, tints only the car icon
 * white, and swaps the emoji grid to a new adapter over the car list. The service, tab bar and
 * list are fixed at construction. The service's emojiAdapter field and its RecyclerView are shared
 * state that each click overwrites.
 */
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
    /**
     * Supplies the feedback call, the input connection and the sound and vibration settings the
     * adapter needs, and owns the grid that gets refilled.
     */
    public final CustomKeyboardService service;
    /**
     * Must hold ImageViews under all nine tab ids used in onClick, or the cast or the
     * setColorFilter call fails.
     */
    public final LinearLayout tabBar;
    public final ArrayList emojiList;

    public CarTabClickListener(CustomKeyboardService service, LinearLayout tabBar, ArrayList emojiList) {
        this.service = service;
        this.tabBar = tabBar;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        service.playKeyFeedback(48);
        ((ImageView) tabBar.findViewById(R.id.car)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // One filter is shared by all eight dimmed icons. SRC_IN keeps each icon's shape and
        // replaces its colour.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) tabBar.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.shape)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.symbols)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flag)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // Built fresh on every click from the service's values at that moment. It is stored on the
        // service first so that later code sees the adapter now on screen.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emojiList, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
