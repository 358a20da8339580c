/*
 * Responds to a tap on the objects tab: after the service's feedback call it paints the objects
 * icon white, dims every other tab icon, and installs a new EmojiAdapter over the objects list in
 * the service's emoji grid. The listener keeps no state of its own beyond its three constructor
 * arguments. The active tab is recorded only through the icon tints and the adapter stored on the
 * service.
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

/* Highlights the "objects" emoji tab, dims the others and shows its emoji list. */
public final class ObjectsTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService service;
    /**
     * Must contain ImageViews for recent, smilies, flower, car, crown, shape, objects, symbols and
     * flag.
     */
    public final LinearLayout tabBar;
    public final ArrayList emojiList;

    public ObjectsTabClickListener(CustomKeyboardService service, LinearLayout tabBar, ArrayList emojiList) {
        this.service = service;
        this.tabBar = tabBar;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        service.playKeyFeedback(48);
        ((ImageView) tabBar.findViewById(R.id.objects)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // Reused for all eight dimmed icons. SRC_IN replaces colour but keeps each icon's
        // transparency.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) tabBar.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.car)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.shape)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.symbols)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flag)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // Assigned to the service before setAdapter, so the service field and the visible grid
        // refer to the same adapter.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emojiList, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
