/*
 * Click handler that leaves the language list: on each click it reads languageContainer and
 * keyboardView from the shared service, hides the container and makes the keyboard visible again.
 */
package app.keyboard.ui;

import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

public final class BackFromLanguagePanelListener implements View.OnClickListener {
    public final CustomKeyboardService service;

    public BackFromLanguagePanelListener(CustomKeyboardService service) {
        this.service = service;
    }

    @Override
    public final void onClick(final View view) {
        final CustomKeyboardService service = this.service;

        Intrinsics.checkNotNullParameter(service, "this$0");
        final View languageContainer = service.languageContainer;
        Intrinsics.checkNotNull(languageContainer);
        // This reverses what the space key did.
        languageContainer.setVisibility(View.GONE);
        final View keyboardView = service.keyboardView;
        // The checks throw on null, and keyboardView is checked only after languageContainer is
        // hidden, so a null keyboardView leaves neither view shown.
        Intrinsics.checkNotNull(keyboardView);
        keyboardView.setVisibility(View.VISIBLE);
    }
}
