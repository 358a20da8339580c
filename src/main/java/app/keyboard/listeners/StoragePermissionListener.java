package app.keyboard.listeners;

import android.annotation.SuppressLint;

import androidx.activity.result.ActivityResultLauncher;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dexter callbacks for the storage permission, the same as GalleryPermissionListener. A grant
 * launches cropActivityResultLauncher, and a denial shows the storage dialog.
 */
public final class StoragePermissionListener implements PermissionListener {

    public final CreateMyOwnTheme activity;
    public StoragePermissionListener(CreateMyOwnTheme createMyOwnTheme){
        this.activity=createMyOwnTheme;

    }


    @SuppressLint(value = {"MissingPermission"})
    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Intrinsics.checkNotNullParameter(permissionGrantedResponse, "permissionGrantedResponse");
        ActivityResultLauncher activityResultLauncher = this.activity.cropActivityResultLauncher;
        // throw null stops this branch even if the helper returns, so launch below never runs with
        // a null launcher.
        if (activityResultLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cropActivityResultLauncher");
            throw null;
        }
        activityResultLauncher.launch(null);
    }




    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Intrinsics.checkNotNullParameter(permissionDeniedResponse, "permissionDeniedResponse");
        permissionDeniedResponse.isPermanentlyDenied();
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        // The permanent denial flag is read but not used, so every denial shows the same dialog.
        CreateMyOwnTheme.showStoragePermissionDialog(createMyOwnTheme, createMyOwnTheme);
    }





    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(permissionRequest, "permissionRequest");
        Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // Skips any rationale UI and lets the request proceed to the system prompt.
        permissionToken.continuePermissionRequest();
    }





}
