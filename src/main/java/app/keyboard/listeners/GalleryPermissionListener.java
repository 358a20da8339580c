/*
 * Receives the result of a Dexter single-permission request for a CreateMyOwnTheme activity. Each
 * callback reads the activity's fields when the request resolves, not when the listener is built.
 * This means cropActivityResultLauncher must be assigned on the activity before the result
 * arrives.
 */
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
 * Dexter callbacks for the gallery permission. A grant launches the activity's
 * cropActivityResultLauncher. A denial shows the storage permission dialog.
 */
public final class GalleryPermissionListener implements PermissionListener {

    public final CreateMyOwnTheme activity;
    public GalleryPermissionListener(CreateMyOwnTheme createMyOwnTheme){
        this.activity=createMyOwnTheme;

    }


    @SuppressLint(value = {"MissingPermission"})
    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        Intrinsics.checkNotNullParameter(permissionGrantedResponse, "permissionGrantedResponse");
        ActivityResultLauncher activityResultLauncher = this.activity.cropActivityResultLauncher;
        // A null launcher makes the Kotlin helper throw UninitializedPropertyAccessException, so
        // the throw null that follows is never reached.
        if (activityResultLauncher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cropActivityResultLauncher");
            throw null;
        }
        // Passes null as the launch input, so the launcher's contract must accept a null input.
        activityResultLauncher.launch(null);
    }





    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        Intrinsics.checkNotNullParameter(permissionDeniedResponse, "permissionDeniedResponse");
        permissionDeniedResponse.isPermanentlyDenied();
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        // The same activity is passed to both parameters of the static helper.
        CreateMyOwnTheme.showStoragePermissionDialog(createMyOwnTheme, createMyOwnTheme);
    }





    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        Intrinsics.checkNotNullParameter(permissionRequest, "permissionRequest");
        Intrinsics.checkNotNullParameter(permissionToken, "permissionToken");
        // Continues the request without showing any rationale. Dexter then goes on with the system
        // request and reports through the granted or denied callback.
        permissionToken.continuePermissionRequest();
    }





}
