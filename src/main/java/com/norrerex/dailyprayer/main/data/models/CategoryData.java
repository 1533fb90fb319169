package com.norrerex.dailyprayer.main.data.models;

/**
 * A post as the site's /wp-json/wp/v2/posts returns it.
 */
public class CategoryData {

    private int id;
    private Rendered title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title.rendered;
    }

    private static class Rendered {
        private String rendered;
    }
}
