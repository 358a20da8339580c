/*
 * Handles a tap on the tab whose icon id is crown. It plays key feedback, tints the crown icon
 * white and the other eight category icons gray, then builds a fresh EmojiAdapter over the
 * captured emoji list and installs it on the service's emoji RecyclerView. The adapter is stored
 * in service.emojiAdapter before being set, so the service field and the list view hold the same
 * instance.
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

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

import app.theme.settings.EmojiAdapter;

import java.util.ArrayList;

public final class CrownTabClickListener implements View.OnClickListener {

    public final CustomKeyboardService service;
    public final LinearLayout tabBar;
    /**
     * The same list object is handed to every new EmojiAdapter this listener builds, one per
     * click.
     */
    public final ArrayList emojiList;

    public CrownTabClickListener(CustomKeyboardService service, LinearLayout tabBar, ArrayList emojiList) {
        this.service = service;
        this.tabBar = tabBar;
        this.emojiList = emojiList;
    }

    @Override
    public final void onClick(final View view) {
        final CustomKeyboardService service  = this.service;
        final View tabBar = this.tabBar;
        final ArrayList emojiList = this.emojiList;

        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(tabBar, "$ll");
        Intrinsics.checkNotNullParameter(emojiList, "$emoji3List");
        service.playKeyFeedback(48);
        PorterDuffColorFilter selectedFilter = new PorterDuffColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN); //if selected
        ((ImageView) tabBar.findViewById(R.id.crown)).setColorFilter(selectedFilter);
        // One filter object is shared by all eight gray icons; SRC_IN keeps each icon's shape but
        // replaces its colors with the tint.
        PorterDuffColorFilter grayFilter = new PorterDuffColorFilter(Color.parseColor("#aaaaaa"), PorterDuff.Mode.SRC_IN);
        ((ImageView) tabBar.findViewById(R.id.recent)).setColorFilter(grayFilter);
        ((ImageView) tabBar.findViewById(R.id.smilies)).setColorFilter(grayFilter);
        ((ImageView) tabBar.findViewById(R.id.flower)).setColorFilter(grayFilter);
        ((ImageView) tabBar.findViewById(R.id.shape)).setColorFilter(grayFilter);
        ((ImageView) tabBar.findViewById(R.id.car)).setColorFilter(grayFilter);
        ((ImageView) tabBar.findViewById(R.id.objects)).setColorFilter(grayFilter);
        ((ImageView) tabBar.findViewById(R.id.symbols)).setColorFilter(grayFilter);
        ((ImageView) tabBar.findViewById(R.id.flag)).setColorFilter(grayFilter);
        // Each icon lookup casts to ImageView, so a missing id gives null and fails at
        // setColorFilter before any adapter is built.
        Context applicationContext = service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // A new adapter is built on every click from the service's input connection and sound and
        // vibration settings as they are at that moment, replacing whatever adapter the list
        // showed before.
        service.emojiAdapter = new EmojiAdapter(applicationContext, emojiList, service.inputConnection, service.soundEnabled, service.vibrationEnabled, service.vibrator, service.audioManager);
        RecyclerView emojiRecyclerView = service.emojiRecyclerView;
        Intrinsics.checkNotNull(emojiRecyclerView);
        emojiRecyclerView.setAdapter(service.emojiAdapter);
    }
}
