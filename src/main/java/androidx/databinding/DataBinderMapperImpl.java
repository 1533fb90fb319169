package androidx.databinding;

import android.view.View;

import com.tozer.devotionals.R;

import databinding.ActivityEnterBinding;

/**
 * The app's layouts and their bindings, as data binding's generated mapper gives them.
 */
public class DataBinderMapperImpl {

    public ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.activity_enter) {
            return new ActivityEnterBinding(root);
        }
        return null;
    }
}
