package app.theme.settings;

import android.view.View;

/**
 * Shared single instance; a click reads two values and changes nothing.
 */
public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener instance = new NoopClickListener();

    @Override
    public final void onClick(View v) {
        // Touches the owner class; the value itself is not used.
        int value = NoopClickOwner.value;
        int id = v.getId();
    }
}
