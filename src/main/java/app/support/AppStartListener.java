/*
 * Supplies one shared listener for Mobile Ads SDK initialization whose callback does nothing, so
 * the initialization status is ignored.
 */
package app.support;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppStartListener implements OnInitializationCompleteListener {
    public static final AppStartListener instance = new AppStartListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
