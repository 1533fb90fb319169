/*
 * Retrofit endpoint declarations: the leading slash on the list path makes it resolve from the
 * host root, while the search path and the token URL resolve against the base URL.
 */
package com.norrerex.dailyprayer.main.data.source.remote;

import com.norrerex.dailyprayer.main.data.models.CategoryData;

import java.util.List;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RemoteServices {

    @GET("/wp-json/wp/v2/posts?per_page=25")
    Call<List<CategoryData>> getCategories();

    @GET("wp-json/wp/v2/posts")
    Call<List<CategoryData>> getSearchCategories(@Query("search") String categoryName);

    @POST
    Call<String> sendToken(@Url String url);

}
