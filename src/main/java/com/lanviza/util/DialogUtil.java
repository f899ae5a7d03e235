/*
 * Shows a short toast from any thread by posting it to the activity's UI thread, so background
 * work can report messages.
 */
package com.lanviza.util;

import android.app.Activity;
import android.widget.Toast;

public class DialogUtil {

	public static void showUIToast(Activity activity, String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
