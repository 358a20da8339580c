/*
 * Immutable value holding an applinks string and an icon resource id; equality, hashing and
 * toString all derive from these two fields.
 */
package app.theme.settings;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {

    public final String applinks;

    public final int appIconResId;

    @Override
    public final String toString() {

        return "AppInfo(applinks=" + this.applinks + ", appIconResId=" + this.appIconResId + ')';

    }

    public AppInfo(String str, int i) {
        this.applinks = str;
        this.appIconResId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppInfo) {
                AppInfo appInfo = (AppInfo) obj;
                // Fields are compared with Intrinsics.areEqual, which treats two null strings as
                // equal.
                return Intrinsics.areEqual(this.applinks, appInfo.applinks) && this.appIconResId == appInfo.appIconResId;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both fields with multiplier 31, so a string hash of 2 and an id of 5 gives 67.
        return (this.applinks.hashCode() * 31) + this.appIconResId;
    }
}
