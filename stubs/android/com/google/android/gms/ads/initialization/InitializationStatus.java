// Stand-in for Google Mobile Ads (not served to this build): the status handed to the listener; it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
