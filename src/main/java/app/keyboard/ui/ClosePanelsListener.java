package app.keyboard.ui;

import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the quick-phrase panel and the emoji content and shows both the emoji panel and the
 * keyboard; all four views must exist when this is clicked.
 */
public final class ClosePanelsListener implements View.OnClickListener {

    public final CustomKeyboardService service;

    public ClosePanelsListener(CustomKeyboardService service) {
        this.service = service;
    }

    @Override
    public final void onClick(final View view) {
        final CustomKeyboardService service = this.service;
        Intrinsics.checkNotNullParameter(service, "this$0");
        final View phrasePanel = service.phrasePanel;
        Intrinsics.checkNotNull(phrasePanel);
        // emojiPanel ends up shown, not hidden.
        phrasePanel.setVisibility(View.GONE);
        final View emojiRootView = service.emojiRootView;
        Intrinsics.checkNotNull(emojiRootView);
        emojiRootView.setVisibility(View.GONE);
        final View emojiPanel = service.emojiPanel;
        Intrinsics.checkNotNull(emojiPanel);
        emojiPanel.setVisibility(View.VISIBLE);
        final View keyboardView = service.keyboardView;
        Intrinsics.checkNotNull(keyboardView);
        keyboardView.setVisibility(View.VISIBLE);
    }
}
