// 替身：SlidingMenu 侧滑菜单库，菜单显示在屏幕右侧
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.*;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private Activity activity;

	public SlidingMenu(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public void setMenu(int res) {
		LayoutInflater.from(activity).inflate(res, this);
	}

	public void showMenu() {
		if (getParent() == null) {
			activity.addContentView(this, new FrameLayout.LayoutParams(-2, -1, Gravity.RIGHT));
		}
	}
}
