// Stand-in for the ViewBinding library, which is not served here: the interface that the bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

	View getRoot();
}
