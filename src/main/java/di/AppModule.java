/*
 * Dagger module that keeps the application so its provider methods can read string resources.
 */
package di;

import android.app.Application;

import com.norrerex.dailyprayer.main.data.source.remote.RemoteServices;
import com.tozer.devotionals.R;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    /**
     * The site's address is the base_url setting.
     */
    @Provides
    RemoteServices provideRemoteServices() {
        // Unscoped, so each injection builds a new Retrofit client; Gson maps JSON bodies to
        // objects, and baseUrl throws on an invalid address.
        return new Retrofit.Builder()
                .baseUrl(mApplication.getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RemoteServices.class);
    }
}
