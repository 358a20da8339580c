/*
 * Switches the emoji panel to the shape category when its tab is tapped. It calls the service's
 * feedback method, marks the shape icon white and the rest grey, then builds an adapter over the
 * shape list and sets it on the service's RecyclerView. Repeated taps create and attach a new
 * adapter each time, replacing whatever tab was shown before.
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

/* Highlights the "shape" emoji tab, dims the others and shows its emoji list. */
public final class ShapeTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService service;
    /**
     * Holds the nine tab icons looked up by id on every click. A missing id or a non-ImageView
     * there breaks onClick.
     */
    public final LinearLayout tabBar;
    public final ArrayList emojiList;

    public ShapeTabClickListener(CustomKeyboardService service, LinearLayout tabBar, ArrayList emojiList) {
        this.service = service;
        this.tabBar = tabBar;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        service.playKeyFeedback(48);
        ((ImageView) tabBar.findViewById(R.id.shape)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // One instance serves all eight inactive icons. The SRC_IN mode recolours each icon
        // without changing its alpha.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) tabBar.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.car)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.symbols)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flag)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // Uses the service's current connection and sound and vibration settings, read at tap
        // time, and stores the adapter on the service before showing it.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emojiList, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
