/*
 * Finds the activity_enter views once, from the root DataBinderMapperImpl passes in, and keeps
 * them in final fields. The enter button stays private and is reached only through setHandler,
 * which forwards its clicks to the given handler.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.tozer.devotionals.R;

import handlers.EnterClickHandler;

/**
 * Binding of layout activity_enter.
 */
public class ActivityEnterBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final View adPlaceholder;
    public final Button alarmButton;
    private final Button mEnterButton;

    public ActivityEnterBinding(View root) {
        adContainer = root.findViewById(R.id.ad_container);
        adPlaceholder = root.findViewById(R.id.ad_placeholder);
        alarmButton = root.findViewById(R.id.alarm_button);
        mEnterButton = root.findViewById(R.id.enter_button);
    }

    public void setHandler(EnterClickHandler handler) {
        // Each call replaces the previous click listener.
        mEnterButton.setOnClickListener(view -> handler.onEnterClick());
    }
}
