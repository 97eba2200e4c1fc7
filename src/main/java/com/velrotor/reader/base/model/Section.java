/*
 * Immutable section of a catalog: its name and the first and last page it covers, as read from the
 * sections table in order of first page.
 */
package com.velrotor.reader.base.model;

public class Section {

    private final String mName;
    private final int mFirstPage;
    private final int mLastPage;

    public Section(String name, int firstPage, int lastPage) {
        mName = name;
        mFirstPage = firstPage;
        mLastPage = lastPage;
    }

    public String getName() {
        return mName;
    }

    public int getFirstPage() {
        return mFirstPage;
    }

    public int getLastPage() {
        return mLastPage;
    }
}
