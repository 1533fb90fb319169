/*
 * Passes the device token unchanged to the AppDataSource it was constructed with.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.norrerex.dailyprayer.main.data.source.AppDataSource;

public class EnterViewModel extends ViewModel {

    private final AppDataSource mDataSource;

    public EnterViewModel(AppDataSource dataSource) {
        mDataSource = dataSource;
    }

    public void sendToken(String token) {
        mDataSource.sendToken(token);
    }
}
