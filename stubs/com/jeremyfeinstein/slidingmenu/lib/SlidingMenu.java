// 替身：SlidingMenu 侧滑菜单库
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public SlidingMenu(Activity activity) {
		super(activity);
	}

	public void setMenu(int res) {
		inflate(getContext(), res, this);
	}

	/**
	 * In this stub showMenu only attaches the view once and never slides, unlike the library,
	 * which animates the menu open.
	 */
	public void showMenu() {
		if (getParent() == null) {
			((Activity) getContext()).addContentView(this, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		}
	}
}
