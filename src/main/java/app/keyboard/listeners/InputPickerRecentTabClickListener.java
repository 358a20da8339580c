/*
 * One click handler shared by two unrelated views. kind picks the behaviour, and owner and target
 * are cast to types that depend on kind. Kind 0 closes a bottom sheet on the apply-keyboard screen
 * and, 100 ms later, posts a ShowInputPickerTask for that activity. Any other kind switches the
 * keyboard service's emoji panel to the recent tab. It clears four category highlights and plays
 * key feedback. It then rebuilds the emoji list from PreferencesHelper in reverse order, installs
 * a new adapter on the emoji RecyclerView, tints the recent icon white and greys the rest.
 */
package app.keyboard.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferencesHelper;
import app.theme.settings.EmojiAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalmero.redheartkeyboard.heartkeyboard.R;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.ApplyKeyboardActivity;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class InputPickerRecentTabClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the bottom-sheet case, and every other value is the
     * recent-emoji tab.
     */
    public final int kind;
    /**
     * A BottomSheetDialog for kind 0 and a CustomKeyboardService otherwise; a wrong type fails
     * with ClassCastException when the view is clicked.
     */
    public final Object owner;
    /**
     * An ApplyKeyboardActivity for kind 0; otherwise the LinearLayout that holds the emoji
     * category icons.
     */
    public final Object target;

    public InputPickerRecentTabClickListener(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Dialog bottomSheetDialog = (BottomSheetDialog) this.owner;
                ApplyKeyboardActivity applyKeyboardActivity = (ApplyKeyboardActivity) this.target;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialogselect");
                Intrinsics.checkNotNullParameter(applyKeyboardActivity, "this$0");
                bottomSheetDialog.dismiss();
                // new Handler() binds to the looper of the calling thread, which for a click is
                // the main thread; the task runs about 100 ms after the dismiss.
                new Handler().postDelayed(new ShowInputPickerTask(applyKeyboardActivity), 100);
                return;
            }
            default: {
                CustomKeyboardService customKeyboardService = (CustomKeyboardService) this.owner;
                View tabBar = (LinearLayout) this.target;
                Intrinsics.checkNotNullParameter(customKeyboardService, "this$0");
                Intrinsics.checkNotNullParameter(tabBar, "$ll");
                View rootView = customKeyboardService.emojiRootView;
                Intrinsics.checkNotNull(rootView);
                // Only the flower, car, crown and shape backgrounds under emojiRootView are reset
                // to transparent here; other views keep their current background.
                rootView.findViewById(R.id.flower).setBackgroundColor(Color.TRANSPARENT);
                View rootView2 = customKeyboardService.emojiRootView;
                Intrinsics.checkNotNull(rootView2);
                rootView2.findViewById(R.id.car).setBackgroundColor(Color.TRANSPARENT);
                View rootView3 = customKeyboardService.emojiRootView;
                Intrinsics.checkNotNull(rootView3);
                rootView3.findViewById(R.id.crown).setBackgroundColor(Color.TRANSPARENT);
                View rootView4 = customKeyboardService.emojiRootView;
                Intrinsics.checkNotNull(rootView4);
                rootView4.findViewById(R.id.shape).setBackgroundColor(Color.TRANSPARENT);
                ArrayList<String> list = new ArrayList<>();
                customKeyboardService.playKeyFeedback(48);
                list.clear();
                PreferencesHelper preferencesHelper = customKeyboardService.preferencesHelper;
                Intrinsics.checkNotNull(preferencesHelper);
                // The array must be non-null: checkNotNull throws inside the try, and the catch
                // below handles only JSONException.
                JSONArray emojiArray = preferencesHelper.getEmojiArray();
                try {
                    Intrinsics.checkNotNull(emojiArray);
                    // Most recently used emoji are stored last, so read them in reverse
                    for (int i = emojiArray.length() - 1; -1 < i; i--) {
                        // Example: stored ["a","b","c"] gives list ["c","b","a"]. A JSONException
                        // on any element stops the loop and keeps the entries read so far.
                        list.add(emojiArray.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Context applicationContext = customKeyboardService.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                InputConnection inputConnection = customKeyboardService.inputConnection;
                boolean soundEnabled = customKeyboardService.soundEnabled;
                boolean vibrationEnabled = customKeyboardService.vibrationEnabled;
                Vibrator vibrator = customKeyboardService.vibrator;
                AudioManager audioManager = customKeyboardService.audioManager;
                // A fresh adapter is built on every click from the service's current input
                // connection, sound, vibration, vibrator and audio manager, and it replaces the
                // one stored in emojiAdapter.
                customKeyboardService.emojiAdapter = new EmojiAdapter(applicationContext, list, inputConnection, soundEnabled, vibrationEnabled, vibrator, audioManager);
                RecyclerView recyclerView = customKeyboardService.emojiRecyclerView;
                Intrinsics.checkNotNull(recyclerView);
                recyclerView.setAdapter(customKeyboardService.emojiAdapter);
                int selectedColor = Color.parseColor("#FFFFFF");
                PorterDuff.Mode selectedMode = PorterDuff.Mode.SRC_IN;
                // SRC_IN keeps each icon's alpha and replaces its colour, so the recent icon shows
                // as solid white.
                PorterDuffColorFilter selectedFilter = new PorterDuffColorFilter(selectedColor, selectedMode);
                ((ImageView) tabBar.findViewById(R.id.recent)).setColorFilter(selectedFilter);
                int idleColor = Color.parseColor("#aaaaaa");
                PorterDuff.Mode idleMode = PorterDuff.Mode.SRC_IN;
                // One shared grey filter is applied to all eight other category icons listed
                // below.
                PorterDuffColorFilter idleFilter = new PorterDuffColorFilter(idleColor, idleMode);
                ((ImageView) tabBar.findViewById(R.id.smilies)).setColorFilter(idleFilter);
                ((ImageView) tabBar.findViewById(R.id.flower)).setColorFilter(idleFilter);
                ((ImageView) tabBar.findViewById(R.id.crown)).setColorFilter(idleFilter);
                ((ImageView) tabBar.findViewById(R.id.shape)).setColorFilter(idleFilter);
                ((ImageView) tabBar.findViewById(R.id.car)).setColorFilter(idleFilter);
                ((ImageView) tabBar.findViewById(R.id.objects)).setColorFilter(idleFilter);
                ((ImageView) tabBar.findViewById(R.id.symbols)).setColorFilter(idleFilter);
                ((ImageView) tabBar.findViewById(R.id.flag)).setColorFilter(idleFilter);
                return;
            }
        }
    }
}
