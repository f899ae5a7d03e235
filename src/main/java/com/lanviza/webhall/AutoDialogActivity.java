/*
 * Base activity that dismisses any progress dialog stored in dialog when it is destroyed, so the
 * dialog does not outlive its window.
 */
package com.lanviza.webhall;

import android.app.*;

public class AutoDialogActivity extends Activity {

	protected Dialog dialog;

	@Override
	protected void onDestroy() {
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
}
