/*
 * Closes the dialog, then opens the system app-details screen for the CreateMyOwnTheme activity's
 * own package.
 */
package app.keyboard.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalmero.redheartkeyboard.heartkeyboard.themekeyboard.Activity.CreateMyOwnTheme;

import kotlin.jvm.internal.Intrinsics;

/**
 * OK of the storage-permission dialog: opens this app's page in the system settings, where the
 * refused permission can be granted.
 */
public final class PermissionOkListener implements DialogInterface.OnClickListener {

    public final CreateMyOwnTheme activity;

    public PermissionOkListener(CreateMyOwnTheme createMyOwnTheme) {
        this.activity = createMyOwnTheme;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CreateMyOwnTheme createMyOwnTheme = this.activity;
        // A null dialog throws here, before the dialog is cancelled or any screen is opened.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme plus the package name builds the URI that tells the settings action
        // which app's page to show.
        intent.setData(Uri.fromParts("package", createMyOwnTheme.getPackageName(), null));
        createMyOwnTheme.startActivity(intent);
    }
}
