/*
 * Hides the service's secondaryPanel and shows keyboardView on click, the same swap as
 * ReturnToKeyboardListener, with both views read from the shared service each time.
 */
package app.keyboard.ui;

import android.view.View;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Service.CustomKeyboardService;

import kotlin.jvm.internal.Intrinsics;

public final class SecondPanelCloseListener implements View.OnClickListener {

    public final CustomKeyboardService service;

    public SecondPanelCloseListener(CustomKeyboardService service) {
        this.service = service;
    }

    @Override
    public final void onClick(final View view) {
        final CustomKeyboardService service = this.service;
        Intrinsics.checkNotNullParameter(service, "this$0");
        final View secondaryPanel = service.secondaryPanel;
        Intrinsics.checkNotNull(secondaryPanel);
        // GONE frees the layout space the panel took.
        secondaryPanel.setVisibility(View.GONE);
        final View keyboardView = service.keyboardView;
        // A null keyboardView throws here after the panel is already gone, leaving neither the
        // panel nor the keyboard visible.
        Intrinsics.checkNotNull(keyboardView);
        keyboardView.setVisibility(View.VISIBLE);
    }
}
