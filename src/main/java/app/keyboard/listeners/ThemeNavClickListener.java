/*
 * A click handler holding a ContextWrapper that kind casts to a concrete type. Kind 0 starts
 * CreateMyOwnTheme from MyThemes and then finishes MyThemes. Any other kind, inside the keyboard
 * service, closes the emoji panel and brings back the key view.
 */
package app.keyboard.listeners;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MyThemes;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeNavClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * A MyThemes activity for kind 0 and a CustomKeyboardService otherwise; both are
     * ContextWrappers.
     */
    public final ContextWrapper context;

    public ThemeNavClickListener(ContextWrapper context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MyThemes myThemes = (MyThemes) this.context;
                Intrinsics.checkNotNullParameter(myThemes, "this$0");
                myThemes.startActivity(new Intent(myThemes, CreateMyOwnTheme.class));
                // Finishing after the start removes MyThemes from the back stack, so leaving the
                // editor does not return to it.
                myThemes.finish();
                return;
            default:
                CustomKeyboardService customKeyboardService = (CustomKeyboardService) this.context;
                Intrinsics.checkNotNullParameter(customKeyboardService, "this$0");
                View emojiPanel = customKeyboardService.emojiPanel;
                Intrinsics.checkNotNull(emojiPanel);
                // GONE hides the emoji panel and frees its space, then the keyboard is made
                // VISIBLE. Both views must already exist in the service.
                emojiPanel.setVisibility(View.GONE);
                View keyboardView = customKeyboardService.keyboardView;
                Intrinsics.checkNotNull(keyboardView);
                keyboardView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
