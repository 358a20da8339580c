/*
 * Handles a tap on the flag tab: it plays the service's key feedback, whitens the flag icon, greys
 * the other eight, and points the emoji grid at a new adapter over the flag list. Each click
 * replaces the adapter held in the service's emojiAdapter field and shown by its RecyclerView, so
 * the last tab tapped decides what the grid shows.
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

/* Highlights the "flag" emoji tab, dims the others and shows its emoji list. */
public final class FlagTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService service;
    /**
     * Every tab id referenced in onClick must resolve to an ImageView here. A new tab would also
     * have to be dimmed in each sibling listener.
     */
    public final LinearLayout tabBar;
    /**
     * The same list reference is passed to each adapter this listener creates.
     */
    public final ArrayList emojiList;

    public FlagTabClickListener(CustomKeyboardService service, LinearLayout tabBar, ArrayList emojiList) {
        this.service = service;
        this.tabBar = tabBar;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        service.playKeyFeedback(48);
        ((ImageView) tabBar.findViewById(R.id.flag)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // A single shared instance tints the eight inactive icons. SRC_IN keeps each icon's
        // outline while recolouring it.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) tabBar.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.car)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.shape)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.symbols)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // The sound, vibration and connection values are read when the tap happens, not when the
        // listener is built.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emojiList, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
