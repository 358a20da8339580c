package app.keyboard.ui;

import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import h5.xz;

/**
 * Hides the suggestion and candidate panels and shows both the emoji panel and the keyboard; all
 * four views must exist when this is clicked.
 */
public final class ClosePanelsListener implements View.OnClickListener {

    public final CustomKeyboardService service;

    public ClosePanelsListener(CustomKeyboardService service) {
        this.service = service;
    }

    @Override
    public final void onClick(final View view) {
        final CustomKeyboardService service = this.service;
        final CustomKeyboardService.Companion companion = CustomKeyboardService.Companion;
        xz.i(service, "this$0");
        final View suggestionPanel = service.suggestionPanel;
        xz.f(suggestionPanel);
        // 8 is View.GONE and 0 below is View.VISIBLE, so emojiPanel ends up shown, not hidden.
        suggestionPanel.setVisibility(8);
        final View candidatePanel = service.candidatePanel;
        xz.f(candidatePanel);
        candidatePanel.setVisibility(8);
        final View emojiPanel = service.emojiPanel;
        xz.f(emojiPanel);
        emojiPanel.setVisibility(0);
        final View keyboardView = service.keyboardView;
        xz.f(keyboardView);
        keyboardView.setVisibility(0);
    }
}
