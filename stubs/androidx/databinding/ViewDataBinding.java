// Stand-in for androidx.databinding's ViewDataBinding: a binding applies its values when it is set.
package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    public void executePendingBindings() {
    }
}
