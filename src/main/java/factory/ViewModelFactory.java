/*
 * Returns a new EnterViewModel over RemoteSource and a fresh AppExecutors for whatever class is
 * requested, so callers must ask for EnterViewModel; getInstance makes a new factory on each call.
 */
package factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norrerex.dailyprayer.main.data.source.remote.RemoteSource;

import executors.AppExecutors;

import viewmodel.EnterViewModel;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Application mApplication;

    private ViewModelFactory(Application application) {
        mApplication = application;
    }

    public static ViewModelFactory getInstance(Application application) {
        return new ViewModelFactory(application);
    }

    /**
     * The cast is unchecked because T is erased at run time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new EnterViewModel(RemoteSource.getInstance(mApplication, new AppExecutors()));
    }
}
