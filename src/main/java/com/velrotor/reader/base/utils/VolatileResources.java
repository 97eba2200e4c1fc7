/*
 * Wraps a Resources instance and forwards string and boolean lookups by id; Application builds a
 * new one on each call.
 */
package com.velrotor.reader.base.utils;

import android.content.res.Resources;

public class VolatileResources {

    private final Resources mResources;

    public VolatileResources(Resources resources) {
        mResources = resources;
    }

    public String getString(int id) {
        return mResources.getString(id);
    }

    public boolean getBoolean(int id) {
        return mResources.getBoolean(id);
    }
}
