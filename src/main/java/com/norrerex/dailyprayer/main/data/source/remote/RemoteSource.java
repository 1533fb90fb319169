/*
 * Network-backed implementation of AppDataSource, kept as one process-wide instance whose Retrofit
 * service is injected by the application's Dagger component during construction. The list and
 * search methods move onto the network executor, enqueue the HTTP call and report to the caller's
 * callback, sending both non-2xx statuses and transport errors to onFailure. sendToken posts a
 * device token the same way but reports nothing back. getInstance needs the application context,
 * since the constructor casts it to MyApplication.
 */
package com.norrerex.dailyprayer.main.data.source.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norrerex.dailyprayer.main.MyApplication;
import com.norrerex.dailyprayer.main.data.models.AlarmData;
import com.norrerex.dailyprayer.main.data.models.CategoryData;
import com.norrerex.dailyprayer.main.data.source.AppDataSource;
import com.norrerex.dailyprayer.main.data.source.local.LocalSource;

import executors.AppExecutors;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import di.AppComponent;

public class RemoteSource implements AppDataSource {

    /**
     * Public so the members injector in this package can assign it; inject() fills it inside the
     * constructor, before getInstance returns.
     */
    @Inject
    public transient RemoteServices mRemoteServices;
    private static volatile RemoteSource INSTANCE;
    private AppExecutors mAppExecutors;
    private static AppComponent mComponent;

    private RemoteSource(@NonNull Context context, @NonNull AppExecutors appExecutors) {
        mAppExecutors = appExecutors;
        // The cast throws ClassCastException unless the context is the MyApplication instance;
        // inject must run here so mRemoteServices is set before any request method can use it.
        mComponent = ((MyApplication) context).getAppComponent();
        mComponent.inject(this);
    }

    public static RemoteSource getInstance(@NonNull Context context, @NonNull AppExecutors appExecutors) {
        // Locks on LocalSource.class, so creation also excludes any code holding that same lock;
        // the context and executors passed on calls after the first are ignored.
        synchronized (LocalSource.class) {
            if (INSTANCE == null) {
                INSTANCE = new RemoteSource(context, appExecutors);
            }
            return INSTANCE;
        }
    }

    @Override
    public void setFavorite(CategoryData categoryData, GetCategoriesCallback categoriesCallback) {

    }

    @Override
    public void addAlarm(AlarmData alarmData) {


    }

    @Override
    public void deleteAlarm(Integer alarmId) {


    }

    @Override
    public void getDefaultAlarm(GetDefaultAlarmCallback alarmCallback) {


    }

    @Override
    public void getFavoriteList(GetFavoriteCallback favoriteCallback) {


    }

    /**
     * Posts the request from the network executor. Retrofit calls onResponse for any HTTP status,
     * so an error status is turned into onFailure there.
     */
    @Override
    public void getCategoriesList(GetCategoriesCallback categoriesCallback) {

        // The outer task only hands the inner one to the same network executor, so the request is
        // enqueued after two executor hops; enqueue itself returns at once and the call runs
        // asynchronously.
        Runnable command = new Runnable() {
            @Override
            public void run() {

                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        mRemoteServices.getCategories().enqueue(new Callback<List<CategoryData>>() {
                            @Override
                            public void onResponse(Call<List<CategoryData>> call, Response<List<CategoryData>> response) {
                                // isSuccessful covers codes 200 to 299; a 204 or 205 reply reaches
                                // onCategoriesLoaded with a null body.
                                if (response.isSuccessful()) {
                                    categoriesCallback.onCategoriesLoaded(response.body());
                                } else {
                                    categoriesCallback.onFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<CategoryData>> call, Throwable t) {
                                // Reached for I/O errors and for bodies the converter cannot parse
                                // into a CategoryData list.
                                categoriesCallback.onFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkIO().execute(command);
    }

    @Override
    public void getSearchCategoriesList(String categoryName, GetCategoriesCallback categoriesCallback) {

        Runnable command = new Runnable() {
            @Override
            public void run() {

                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Retrofit URL-encodes categoryName into the search parameter, e.g.
                        // "morning" becomes wp-json/wp/v2/posts?search=morning against the base
                        // URL; a null name omits the parameter. Results reach the callback as in
                        // getCategoriesList.
                        mRemoteServices.getSearchCategories(categoryName).enqueue(new Callback<List<CategoryData>>() {
                            @Override
                            public void onResponse(Call<List<CategoryData>> call, Response<List<CategoryData>> response) {
                                if (response.isSuccessful()) {
                                    categoriesCallback.onCategoriesLoaded(response.body());
                                } else {
                                    categoriesCallback.onFailure();
                                }
                            }

                            @Override
                            public void onFailure(Call<List<CategoryData>> call, Throwable t) {
                                categoriesCallback.onFailure();
                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkIO().execute(command);
    }

    @Override
    public void saveCategories(List<CategoryData> categoriesList, GetCategoriesCallback categoriesCallback) {

    }

    @Override
    public void getAlarmList(GetAlarmCallback alarmCallback) {


    }

    @Override
    public void sendToken(String token) {

        Runnable command = new Runnable() {
            @Override
            public void run() {

                mAppExecutors.networkIO().execute(new Runnable() {
                    @Override
                    public void run() {

                        // The token is inserted as is, e.g. token "abc" gives
                        // push/savetoken?device_token=abc&device_type=android, which @Url resolves
                        // relative to the Retrofit base URL.
                        String url = "push/savetoken?device_token=" + token + "&device_type=android";

                        // Both callbacks are empty, so neither success nor failure of the
                        // registration is passed on.
                        mRemoteServices.sendToken(url).enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {

                            }
                        });
                    }
                });
            }
        };
        mAppExecutors.networkIO().execute(command);
    }


}
