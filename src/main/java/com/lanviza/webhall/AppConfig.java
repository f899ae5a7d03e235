/*
 * Application object that holds app-wide state: the chosen area name, image options, the sliding
 * menu, and the activities to close on exit. onCreate records itself as the instance, initialises
 * the image loader, and starts loading regions on a background thread. WSBS.regions stays null
 * until that load finishes.
 */
package com.lanviza.webhall;

import android.app.*;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lanviza.webhall.ui.wsbs.WSBS;
import com.nostra13.universalimageloader.core.*;

import java.util.*;

public class AppConfig extends Application {

	/**
	 * Default area; ChooseArea overwrites it with the name of the picked region.
	 */
	public static String AREANAME = "贵州省";
	public static DisplayImageOptions OPTIONS = DisplayImageOptions.createSimple();
	public static SlidingMenu menu;
	private static AppConfig instance;
	private List<Activity> activities = new ArrayList<Activity>();

	public static AppConfig getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		new Thread(WSBS.LoadRegions).start();
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every registered activity; the list itself is kept.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
	}
}
