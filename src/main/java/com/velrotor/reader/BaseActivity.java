/*
 * Common base Activity for the app's screens; it adds nothing to Activity.
 */
package com.velrotor.reader;

import android.app.Activity;

public class BaseActivity extends Activity {
}
