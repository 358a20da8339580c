package app.theme.settings;

import android.view.View;

/**
 * Shared single instance; a click reads two values and changes nothing.
 */
public final class IdLogClickListener implements View.OnClickListener {
    public static final IdLogClickListener instance = new IdLogClickListener();

    @Override
    public final void onClick(View v) {
        // Touches the owner class; the value itself is not used.
        int value = IdLogClickOwner.value;
        int id = v.getId();
    }
}
