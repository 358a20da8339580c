/*
 * Shows the symbols emoji category on tap. The service plays its key feedback, the symbols icon
 * turns white while the other eight tab icons turn grey, and a new EmojiAdapter over the symbols
 * list replaces the one in the service's grid. State lives on the service: its emojiAdapter field
 * and RecyclerView change with every tab click.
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

/* Highlights the "symbols" emoji tab, dims the others and shows its emoji list. */
public final class SymbolsTabClickListener implements View.OnClickListener {
    public final CustomKeyboardService service;
    /**
     * Needs ImageViews under each of the nine tab ids used in onClick, or the lookup result cannot
     * be tinted.
     */
    public final LinearLayout tabBar;
    /**
     * Passed unchanged to each adapter created on click.
     */
    public final ArrayList emojiList;

    public SymbolsTabClickListener(CustomKeyboardService service, LinearLayout tabBar, ArrayList emojiList) {
        this.service = service;
        this.tabBar = tabBar;
        this.emojiList = emojiList;
    }

    @Override
    public void onClick(View view) {
        service.playKeyFeedback(48);
        ((ImageView) tabBar.findViewById(R.id.symbols)).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN));
        // A single filter is shared across the dimmed icons. SRC_IN preserves each icon's shape
        // and swaps its colour.
        PorterDuffColorFilter disabledColorFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) tabBar.findViewById(R.id.recent)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.smilies)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flower)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.car)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.crown)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.shape)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.objects)).setColorFilter(disabledColorFilter);
        ((ImageView) tabBar.findViewById(R.id.flag)).setColorFilter(disabledColorFilter);
        Context applicationContext = service.getApplicationContext();
        // Created per tap from the service's values at that moment, then kept on the service so
        // its field matches the adapter attached below.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emojiList, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
