package app.theme.settings;

import android.view.View;

/**
 * Shared single instance; a click reads the view id and changes nothing.
 */
public final class NoopClickListener implements View.OnClickListener {
    public static final NoopClickListener instance = new NoopClickListener();

    @Override
    public final void onClick(View v) {
        int id = v.getId();
    }
}
