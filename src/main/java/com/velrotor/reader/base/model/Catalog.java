/*
 * Immutable catalog record of id, title and date; the id keys the rows of the sections table.
 */
package com.velrotor.reader.base.model;

public class Catalog {

    private final int mId;
    private final String mTitle;
    private final String mDate;

    public Catalog(int id, String title, String date) {
        mId = id;
        mTitle = title;
        mDate = date;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }
}
