// Stand-in for androidx.viewbinding (viewbinding runtime, not served here): the binding interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
