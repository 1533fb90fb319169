// Stand-in for androidx.lifecycle's ViewModelProviders.
package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

public class ViewModelProviders {

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        // Ignores the activity; the library keeps view models per activity.
        return new ViewModelProvider(factory);
    }
}
