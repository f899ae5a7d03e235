/*
 * Shows a modal progress dialog on the calling thread, runs the given work on a new thread, and
 * dismisses the dialog as soon as the work returns.
 */
package com.lanviza.util;

import android.app.*;

public class Background {

	public static Dialog Process(Activity activity, Runnable runnable, String message) {
		ProgressDialog dialog = ProgressDialog.show(activity, null, message);
		new Thread(new Runnable() {
			@Override
			public void run() {
				runnable.run();
				dialog.dismiss(); // 可在任意线程调用
			}
		}).start();
		// The dialog is handed back so callers can keep it, as AutoDialogActivity does to dismiss
		// it when the screen is destroyed.
		return dialog;
	}
}
