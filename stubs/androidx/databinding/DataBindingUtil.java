// Stand-in for androidx.databinding's DataBindingUtil: the app's DataBinderMapperImpl binds its layouts.
package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the first child; the library also handles several.
        return (T) sMapper.getDataBinder(content.getChildAt(0), layoutId);
    }
}
