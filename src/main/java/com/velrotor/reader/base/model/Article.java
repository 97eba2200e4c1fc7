/*
 * Immutable pair of an article's page number and title, as passed to the tracker's engagement
 * calls.
 */
package com.velrotor.reader.base.model;

public class Article {

    private final int mPageNumber;
    private final String mTitle;

    public Article(int pageNumber, String title) {
        mPageNumber = pageNumber;
        mTitle = title;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public String getTitle() {
        return mTitle;
    }
}
