/*
 * Serializable teaser holding only a title, so lists of it can travel as intent extras.
 */
package com.velrotor.reader.base.model;

import java.io.Serializable;

public class Teaser implements Serializable {

    private final String mTitle;

    public Teaser(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
