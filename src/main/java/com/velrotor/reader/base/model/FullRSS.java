/*
 * Serializable RSS item holding only a title, so lists of it can travel as intent extras.
 */
package com.velrotor.reader.base.model;

import java.io.Serializable;

public class FullRSS implements Serializable {

    private final String mTitle;

    public FullRSS(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
