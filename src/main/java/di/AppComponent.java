/*
 * Dagger component over AppModule that can inject into a RemoteSource.
 */
package di;

import com.norrerex.dailyprayer.main.data.source.remote.RemoteSource;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {

    void inject(RemoteSource remoteSource);
}
