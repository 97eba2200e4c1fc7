/*
 * Reads a boolean from the app's default shared preferences, returning the default when the key is
 * absent.
 */
package com.velrotor.reader.base.preferences;

import android.preference.PreferenceManager;

import com.velrotor.reader.Application;

public class ReaderPreferenceUtilities {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(Application.getContext()).getBoolean(key, defaultValue);
    }
}
