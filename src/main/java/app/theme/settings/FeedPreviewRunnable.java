/*
 * Opens PreviewActivity for a chosen feed theme, passing the theme background string, the owner's
 * thumbnail image and the theme name as Intent extras. The holders are read when run executes, not
 * when the runnable is built, so it sees whatever they hold at that moment. It depends on
 * FeedRowClickListener having already set owner.thumbnailimage and on owner.context being
 * non-null.
 */
package app.theme.settings;

import android.content.Context;
import android.content.Intent;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FeedPreviewRunnable implements Runnable {
    public final FeedAdapter owner;
    public final Ref.ObjectRef themeBg;
    public final Ref.ObjectRef themeName;

    public FeedPreviewRunnable(FeedAdapter owner, Ref.ObjectRef themeBg, Ref.ObjectRef themeName) {
        this.owner = owner;
        this.themeBg = themeBg;
        this.themeName = themeName;
    }

    @Override
    public final void run() {
        FeedAdapter owner = this.owner;
        Ref.ObjectRef themeBg = this.themeBg;
        Ref.ObjectRef themeName = this.themeName;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(themeBg, "$themebg");
        Intrinsics.checkNotNullParameter(themeName, "$themename");
        Context context = owner.context;
        Intrinsics.checkNotNull(context);
        Intent intent = new Intent(owner.context, PreviewActivity.class);
        // The holder's element is cast to String, so a holder carrying any other type would throw
        // ClassCastException here.
        intent.putExtra("ThemevaluePreview", (String) themeBg.element);
        String thumbnailImage = owner.thumbnailimage;
        // An unset thumbnail throws before any activity is started, so no partial preview opens.
        if (thumbnailImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("thumbnailimage");
            throw null;
        }
        intent.putExtra("smallpreviewicon", thumbnailImage);
        intent.putExtra("themename", (String) themeName.element);
        Context context2 = owner.context;
        Intrinsics.checkNotNull(context2);
        context2.startActivity(intent);
    }
}
