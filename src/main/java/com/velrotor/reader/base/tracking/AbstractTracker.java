/*
 * Contract for analytics trackers: subclasses report when engagement with an article starts and
 * when a page of a catalog section is shown.
 */
package com.velrotor.reader.base.tracking;

import com.velrotor.reader.base.model.Article;
import com.velrotor.reader.base.model.Catalog;
import com.velrotor.reader.base.model.Section;

public abstract class AbstractTracker {

    public enum ZoomMethod {
    }

    public abstract void trackEngagementStart(String source, Catalog catalog, Article article, ZoomMethod zoomMethod);

    public abstract void trackPage(Catalog catalog, Section section, int pageNumber);
}
