package app.theme.settings;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import h5.xz;

/**
 * Runnable posted by ThemeApplyClickListener that opens PreviewActivity for the applied GIF theme.
 */
public final class ThemePreviewRunnable implements Runnable {
    public final GifAdapter host;
    public final l8.n_2 themeBackground;
    public final l8.n_2 themeName;

    public ThemePreviewRunnable(GifAdapter host, l8.n_2 themeBackground, l8.n_2 themeName) {
        this.host = host;
        this.themeBackground = themeBackground;
        this.themeName = themeName;
    }

    @Override
    public final void run() {
        GifAdapter host = this.host;
        l8.n_2 themeBackground = this.themeBackground;
        l8.n_2 themeName = this.themeName;
        xz.i(host, "this$0");
        xz.i(themeBackground, "$themebg");
        xz.i(themeName, "$themename");
        Context context = host.context;
        xz.f(context);
        context.startActivity(new Intent(host.context, PreviewActivity.class));
        Intent intent = new Intent(host.context, PreviewActivity.class);
        // These extra keys must match the names the receiving activity reads.
        intent.putExtra("ThemevaluePreview", (String) themeBackground.k);
        String str = host.thumbnailimage;
        // The extras launch happens only when host.thumbnailimage is set. When it is null, control
        // reaches xz.u and then throw null, so run never returns normally.
        if (str != null) {
            intent.putExtra("smallpreviewicon", str);
            intent.putExtra("themename", (String) themeName.k);
            Context context2 = host.context;
            xz.f(context2);
            context2.startActivity(intent);
            return;
        }
        xz.u("thumbnailimage");
        throw null;
    }
}
