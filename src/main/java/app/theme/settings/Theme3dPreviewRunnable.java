/*
 * Opens PreviewActivity for a 3D theme. It sends the background from themeBackground, the host's
 * thumbnailimage and the name from themeName as Intent extras. The holders are read only when run
 * executes, so their current elements are what is sent. host.context and host.thumbnailimage must
 * both be set before run is called.
 */
package app.theme.settings;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class Theme3dPreviewRunnable implements Runnable {
    public final Theme3dAdapter host;
    /**
     * Kotlin Ref holders whose element must be a String or null, since run casts it when adding
     * the extra.
     */
    public final Ref.ObjectRef themeBackground;
    public final Ref.ObjectRef themeName;

    public Theme3dPreviewRunnable(Theme3dAdapter host, Ref.ObjectRef themeBackground, Ref.ObjectRef themeName) {
        this.host = host;
        this.themeBackground = themeBackground;
        this.themeName = themeName;
    }

    @Override
    public final void run() {
        Theme3dAdapter host = this.host;
        Ref.ObjectRef themeBackground = this.themeBackground;
        Ref.ObjectRef themeName = this.themeName;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(themeBackground, "$themebg");
        Intrinsics.checkNotNullParameter(themeName, "$themename");
        // A null host.context fails here, before the intent is built.
        Context context = host.context;
        Intrinsics.checkNotNull(context);
        Intent intent = new Intent(host.context, PreviewActivity.class);
        // The background extra is added before the thumbnail check, so when that check fails the
        // half-filled intent is simply dropped.
        intent.putExtra("ThemevaluePreview", (String) themeBackground.element);
        String str = host.thumbnailimage;
        // The extras launch happens only when host.thumbnailimage is set. When it is null, control
        // reaches throwUninitializedPropertyAccessException and then throw null, so run never
        // returns normally.
        if (str != null) {
            intent.putExtra("smallpreviewicon", str);
            intent.putExtra("themename", (String) themeName.element);
            // The context is read and null-checked again before startActivity.
            Context context2 = host.context;
            Intrinsics.checkNotNull(context2);
            context2.startActivity(intent);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("thumbnailimage");
        throw null;
    }
}
