/*
 * Declares the app's data operations; loads report back through the nested callbacks instead of
 * return values, while the alarm and token writes return nothing. Only GetCategoriesCallback
 * declares methods, one for a loaded list and one for failure. RemoteSource implements this
 * interface, and ViewModelFactory gives it to EnterViewModel.
 */
package com.norrerex.dailyprayer.main.data.source;

import com.norrerex.dailyprayer.main.data.models.AlarmData;
import com.norrerex.dailyprayer.main.data.models.CategoryData;

import java.util.List;

public interface AppDataSource {

    interface GetCategoriesCallback {
        void onCategoriesLoaded(List<CategoryData> categoriesList);

        /**
         * RemoteSourceTest expects this for a non-JSON body and for 404 and 500 answers.
         */
        void onFailure();
    }

    interface GetDefaultAlarmCallback {
    }

    interface GetFavoriteCallback {
    }

    interface GetAlarmCallback {
    }

    void setFavorite(CategoryData categoryData, GetCategoriesCallback categoriesCallback);

    void addAlarm(AlarmData alarmData);

    void deleteAlarm(Integer alarmId);

    void getDefaultAlarm(GetDefaultAlarmCallback alarmCallback);

    void getFavoriteList(GetFavoriteCallback favoriteCallback);

    void getCategoriesList(GetCategoriesCallback categoriesCallback);

    void getSearchCategoriesList(String categoryName, GetCategoriesCallback categoriesCallback);

    void saveCategories(List<CategoryData> categoriesList, GetCategoriesCallback categoriesCallback);

    void getAlarmList(GetAlarmCallback alarmCallback);

    void sendToken(String token);
}
