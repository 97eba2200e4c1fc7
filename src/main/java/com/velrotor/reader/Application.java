/*
 * Keeps the running Application in a static field set in onCreate, so static helpers can reach the
 * context and resources without one being passed in. Before onCreate has run, getContext returns
 * null and the other getters throw.
 */
package com.velrotor.reader;

import android.content.Context;

import com.velrotor.reader.base.utils.VolatileResources;

import nl.calbevik.areader.ComScoreTracker;
import nl.calbevik.areader.R;

public class Application extends android.app.Application {

    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        ComScoreTracker.getInstance();
    }

    public static Context getContext() {
        return sApplication;
    }

    public static VolatileResources getVolatileResources() {
        return new VolatileResources(sApplication.getResources());
    }

    public static boolean usesCategories() {
        return sApplication.getResources().getBoolean(R.bool.uses_categories);
    }
}
