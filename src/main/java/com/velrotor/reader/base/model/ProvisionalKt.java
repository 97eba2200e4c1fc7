/*
 * Holder of two Serializable model types passed in intent extras. ProvisionalItem pairs a title
 * with an optional TopStory, and TopStory carries a width and a height.
 */
package com.velrotor.reader.base.model;

import java.io.Serializable;

public class ProvisionalKt {

    public static class ProvisionalItem implements Serializable {

        private final String mTitle;
        private final TopStory mTopStory;

        public ProvisionalItem(String title, TopStory topStory) {
            mTitle = title;
            mTopStory = topStory;
        }

        public String getTitle() {
            return mTitle;
        }

        public TopStory getTopStory() {
            return mTopStory;
        }
    }

    public static class TopStory implements Serializable {

        /**
         * The shape sets the top card's type: the tests expect 1300 by 1000 to give type 15 and
         * 1200 by 1000 to give 16.
         */
        private final int mWidth;
        private final int mHeight;

        public TopStory(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }
    }
}
