package app.theme.settings;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import checks.KotlinChecksKt;
import refs.MutableRef;

/**
 * Runnable for ForyouAdapter that opens PreviewActivity with the theme background, the thumbnail
 * and the theme name as extras.
 */
public final class ThemePreviewStarter implements Runnable {
    public final ForyouAdapter owner;
    public final MutableRef themeBg;
    public final MutableRef themeName;

    public ThemePreviewStarter(ForyouAdapter owner, MutableRef themeBg, MutableRef themeName) {
        this.owner = owner;
        this.themeBg = themeBg;
        this.themeName = themeName;
    }

    @Override
    public final void run() {
        ForyouAdapter owner = this.owner;
        MutableRef themeBg = this.themeBg;
        MutableRef themeName = this.themeName;
        KotlinChecksKt.checkParameterNotNull(owner, "this$0");
        KotlinChecksKt.checkParameterNotNull(themeBg, "$themebg");
        KotlinChecksKt.checkParameterNotNull(themeName, "$themename");
        Context context = owner.context;
        KotlinChecksKt.checkNotNull(context);
        context.startActivity(new Intent(owner.context, PreviewActivity.class));
        Intent intent = new Intent(owner.context, PreviewActivity.class);
        // Ref values are read when this runs, not when it was posted.
        intent.putExtra("ThemevaluePreview", (String) themeBg.value);
        String thumbnailImage = owner.thumbnailimage;
        // If thumbnailimage is still null the run ends in an exception and the intent with extras
        // is never started.
        if (thumbnailImage == null) {
            KotlinChecksKt.throwUninitializedProperty("thumbnailimage");
            throw null;
        }
        intent.putExtra("smallpreviewicon", thumbnailImage);
        intent.putExtra("themename", (String) themeName.value);
        Context context2 = owner.context;
        KotlinChecksKt.checkNotNull(context2);
        context2.startActivity(intent);
    }
}
