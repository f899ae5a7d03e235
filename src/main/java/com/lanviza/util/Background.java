package com.lanviza.util;

import android.app.*;

public class Background {

	public static Dialog Process(final Activity activity,
			final Runnable runnable, String message) {
		final ProgressDialog dialog = ProgressDialog.show(activity, null, message);
		new Thread(new Runnable() {
			@Override
			public void run() {
				runnable.run();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				});
			}
		}).start();
		return dialog;
	}
}
