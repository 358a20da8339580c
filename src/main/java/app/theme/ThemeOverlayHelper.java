package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a context in a ContextThemeWrapper for the materialThemeOverlay resolved from a view's
 * attributes and default style.
 */
public final class ThemeOverlayHelper {

    public static final int[] themeAttrs = {
            /* 0: */ android.R.attr.theme,
            /* 1: */ R.attr.theme
    };

    public static final int[] themeOverlayAttrs = {
            /* 0: */ com.dalmero.redheartkeyboard.heartkeyboard.R.attr.materialThemeOverlay
    };

    /**
     * This function reads values for {@code materialThemeOverlay} from the given attribute
     * set, and wraps {@code context} to return a themed context if necessary.
     */
    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a =
                context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
        // A resource id of 0 means no overlay resolved, so the context is returned unwrapped.
        int themeOverlay = a.getResourceId(0, /* defValue= */ 0);
        a.recycle();

        // If we have specified a theme overlay, make a new context for it.
        boolean shouldApplyOverlay = (themeOverlay != 0);

        // A context that already carries this overlay is returned as it is.
        boolean alreadyThemeOverlayed = (context instanceof ContextThemeWrapper)
                && (((ContextThemeWrapper) context).getThemeResId() == themeOverlay);
        // A context already wrapped with this same overlay id is not wrapped again, so repeated
        // calls don't stack wrappers.
        shouldApplyOverlay &= !alreadyThemeOverlayed;

        if (shouldApplyOverlay) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlay);
            int resId = 0;

            // Theme attributes are read through the original context, not the new wrapper.
            TypedArray themeAttrsArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int platformResId = themeAttrsArray.getResourceId(0, 0);
            int appcompatResId = themeAttrsArray.getResourceId(1, 0);
            themeAttrsArray.recycle();

            // android:theme takes precedence; the library theme attribute is used only when the
            // platform one is absent.
            if (platformResId != 0) {
                resId = platformResId;
            } else if (appcompatResId != 0) {
                resId = appcompatResId;
            }

            if (resId != 0) {
                // Applied with force true, so the view's own theme overrides matching values from
                // the overlay.
                wrapper.getTheme().applyStyle(resId, true);
            }

            return wrapper;
        }
        return context;
    }
}
