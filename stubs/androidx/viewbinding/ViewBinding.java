// Stand-in for the view-binding runtime (androidx.viewbinding), for running under Robolectric.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Implemented by every generated binding class, so callers can reach the inflated layout's root.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
