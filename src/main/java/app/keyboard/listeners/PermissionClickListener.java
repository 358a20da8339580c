/*
 * Click handler with two behaviours chosen by kind; the target must be the type cast for that
 * kind. Kind 0 asks Dexter for the image-reading permission that suits the device's API level on
 * behalf of the theme editor, and leaves the grant or denial to the listener given to Dexter. Any
 * other kind opens the MyThemes screen from the themes fragment.
 */
package app.keyboard.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.karumi.dexter.Dexter;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.MyThemes;

import app.fragment.ThemesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    /**
     * 0 is the permission request; every other value opens MyThemes.
     */
    public final int kind;
    public final Object target;

    public PermissionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CreateMyOwnTheme createMyOwnTheme = (CreateMyOwnTheme) this.target;
                Intrinsics.checkNotNullParameter(createMyOwnTheme, "this$0");
                // On API 33 and above, READ_MEDIA_IMAGES is requested here; below that,
                // READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Each permission has its own result listener, GalleryPermissionListener here
                    // and StoragePermissionListener below; check() starts the request, and the
                    // outcome arrives in that listener.
                    Dexter.withContext(createMyOwnTheme).withPermission("android.permission.READ_MEDIA_IMAGES").withListener(new GalleryPermissionListener(createMyOwnTheme)).check();
                } else {
                Dexter.withContext(createMyOwnTheme).withPermission("android.permission.READ_EXTERNAL_STORAGE").withListener(new StoragePermissionListener(createMyOwnTheme)).check();
                }
                return;
            default:
                Fragment themesFragment = (ThemesFragment) this.target;
                Intrinsics.checkNotNullParameter(themesFragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click happens.
                themesFragment.startActivity(new Intent(themesFragment.requireContext(), MyThemes.class));
                return;
        }
    }
}
