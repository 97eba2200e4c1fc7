/*
 * Treats a smallest screen width of 600dp or more as large.
 */
package com.velrotor.reader.base.utils;

import com.velrotor.reader.Application;

public class Screen {

    public static boolean isLargeScreen() {
        return Application.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
