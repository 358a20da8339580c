package bitmaps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The bitmap step the image targets and WallpaperViewAndSet run before storing a loaded bitmap.
 * It reads the bitmap back through a BitmapDrawable, as the targets that skip this helper do
 * inline, so the result is the bitmap it was given.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap convertBitmap(Bitmap bitmap) {
        return new BitmapDrawable(bitmap).getBitmap();
    }
}
