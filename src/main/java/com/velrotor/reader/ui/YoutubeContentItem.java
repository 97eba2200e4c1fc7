/*
 * Serializable video item holding only a title, so lists of it can travel as intent extras.
 */
package com.velrotor.reader.ui;

import java.io.Serializable;

public class YoutubeContentItem implements Serializable {

    private final String mTitle;

    public YoutubeContentItem(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
