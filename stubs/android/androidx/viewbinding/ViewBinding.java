// Stand-in for androidx.viewbinding (not served to this build), which the image cropper's bindings use.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
