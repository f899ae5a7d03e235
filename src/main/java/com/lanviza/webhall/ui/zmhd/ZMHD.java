/*
 * Entry screen of the interaction section: a grid of image tiles that each open a screen or web
 * page, plus search, a side menu and an area label. onCreate fills the grid from zmhdId, creates
 * the sliding menu and stores it in AppConfig.menu, and wires the menu's exit button to the same
 * click handler as the toolbar buttons. The area label opens ChooseArea with the first loaded
 * region and is refreshed from AppConfig.AREANAME when that request returns and on every resume.
 * The intent field is simply reused by each launch.
 */
package com.lanviza.webhall.ui.zmhd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanviza.util.DensityUtil;
import com.lanviza.util.DialogUtil;
import com.lanviza.webhall.AppConfig;
import com.lanviza.webhall.AutoDialogActivity;
import com.lanviza.webhall.MyBrowser;
import com.lanviza.webhall.guizhoushengting.R;
import com.lanviza.webhall.ui.search.Search;
import com.lanviza.webhall.ui.user.Login;
import com.lanviza.webhall.ui.wsbs.ChooseArea;
import com.lanviza.webhall.ui.wsbs.WSBS;

/*
 * 在线互动 入口Activity
 */
public class ZMHD extends AutoDialogActivity implements View.OnClickListener {

	private static final String TAG = ZMHD.class.getSimpleName();
	private Button more, search;
	private GridView gridView;
	/**
	 * Filled once in onCreate; GridViewAdapter reads its widthPixels to size every tile.
	 */
	private DisplayMetrics dm;
	/**
	 * Order matters: GridViewItemClick picks its target by grid position, not by drawable, so
	 * reordering this array changes which tile opens which screen.
	 */
	private int[] zmhdId = { R.drawable.zmhd_wszx, R.drawable.zmhd_wsts,
			R.drawable.zmhd_wdc, R.drawable.zmhd_zfrx, R.drawable.zmhd_ldyx,
			R.drawable.zmhd_wlwz, R.drawable.zmhd_wb, R.drawable.zmhd_wx };

	private LayoutInflater inflater;

	private Intent intent;

	private TextView mArea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.zmhd);
		// Registers the activity with AppConfig, whose exit() is later called from the side menu.
		AppConfig.getInstance().addActivity(this);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		inflater = this.getLayoutInflater();

		gridView = findViewById(R.id.gridView);
		gridView.setAdapter(new GridViewAdapter(zmhdId));
		gridView.setOnItemClickListener(new GridViewItemClick());
		more = findViewById(R.id.more);
		search = findViewById(R.id.search);
		more.setOnClickListener(this);
		search.setOnClickListener(this);

		mArea = findViewById(R.id.area);

		mArea.setOnClickListener(this);
		mArea.setText(AppConfig.AREANAME);

		// The menu lives in a static AppConfig field, so onClick reaches it through AppConfig
		// rather than through this activity.
		AppConfig.menu = new SlidingMenu(this);
		AppConfig.menu.setMenu(R.layout.menu);
		AppConfig.menu.findViewById(R.id.exit).setOnClickListener(this);
	}

	class GridViewAdapter extends BaseAdapter {
		private int[] imgs;

		public GridViewAdapter(int[] ids) {
			imgs = ids;
		}

		@Override
		public int getCount() {
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return imgs[position];
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			MenuItem menu = null;
			if (v == null) {
				menu = new MenuItem();
				v = inflater.inflate(R.layout.menu_item, null);
				menu.bg = v.findViewById(R.id.bg);

				v.setTag(menu);
			} else {
				menu = (MenuItem) v.getTag();
			}
			ImageLoader.getInstance().displayImage("drawable://" + imgs[pos],
					menu.bg, AppConfig.OPTIONS);

			RelativeLayout.LayoutParams para;
			// Each tile is a quarter of the screen width less 20dp, and 1.08 times that tall; with
			// a 1080-pixel screen and 20dp converting to 60 pixels, that is (1080 - 60) / 4 = 255
			// wide and (int)(1020 * 1.08 / 4) = 275 high.
			para = new RelativeLayout.LayoutParams(
					(dm.widthPixels - DensityUtil.dip2px(ZMHD.this, 20.0F)) / 4,
					(int) (((dm.widthPixels - DensityUtil.dip2px(ZMHD.this, 20.0F)) * 1.08) / 4));

			menu.bg.setLayoutParams(para);

			return v;
		}

		public final class MenuItem {
			ImageView bg;
		}
	}

	class GridViewItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id)
		{
			// Positions 4 and 7 only show a not-yet-available toast; 3, 5 and 6 open MyBrowser
			// with a title and a url extra.
			switch (position)
			{
			case 0:

				intent = new Intent();
				intent.setClass(ZMHD.this, AddConsult.class);
				startActivity(intent);

				break;

			case 1:
				intent = new Intent();
				intent.setClass(ZMHD.this, AddComplain.class);
				startActivity(intent);

				break;

			case 2:
				intent = new Intent();
				intent.setClass(ZMHD.this, SurveyInfo.class);
				startActivity(intent);
				break;

			case 3:
				intent = new Intent();
				intent.setClass(ZMHD.this, MyBrowser.class);
				intent.putExtra("title", "政府热线");
				intent.putExtra("url", "http://www.gov.example/hdjl/bmxx/index.shtml");
				startActivity(intent);
				break;

			case 4:
				DialogUtil.showUIToast(ZMHD.this, "暂未开通");
				break;
			case 5:
				intent = new Intent();
				intent.setClass(ZMHD.this, MyBrowser.class);
				intent.putExtra("title", "网络问政");
				intent.putExtra("url", "http://www.gov.example/hdjl/index.shtml");
				startActivity(intent);
				break;
			case 6:
				intent = new Intent();
				intent.setClass(ZMHD.this, MyBrowser.class);
				intent.putExtra("title", "政府微博");
				intent.putExtra("url", "http://weibo.com/u/0000000000");
				startActivity(intent);
				break;

			case 7:
				DialogUtil.showUIToast(ZMHD.this, "暂未开通");
				break;

			}
		}
	}

	// 提示登陆警告框
	private void isLoginAlert() {
		new AlertDialog.Builder(this)
				.setMessage("您还没有登录，是否现在登录？")
				.setTitle(getString(R.string.notify))
				.setCancelable(false)
				.setPositiveButton("是的", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						intent = new Intent();
						intent.setClass(ZMHD.this, Login.class);
						startActivity(intent);
					}
				})
				.setNegativeButton("稍后再说",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int id) {

							}
						}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			intent = new Intent();
			intent.setClass(ZMHD.this, Search.class);
			startActivity(intent);
			break;

		case R.id.more:
			AppConfig.menu.showMenu();
			break;
		// exit belongs to the sliding menu layout, not this screen's layout, and reaches this
		// handler through the listener set in onCreate.
		case R.id.exit:
			AppConfig.getInstance().exit();
			break;
		case R.id.area:
			// The chooser opens only when WSBS.regions already holds a non-null first entry;
			// otherwise the tap does nothing. That region is passed both as its AREAID and as the
			// whole object under parent.
			if (null != WSBS.regions && WSBS.regions.size() > 0
					&& null != WSBS.regions.get(0)) {

				Log.d(TAG, "-----------------------------WSBS.regions.get(0)-="
						+ WSBS.regions.get(0).toString());

				Intent intent = new Intent();
				intent.setClass(this, ChooseArea.class);
				intent.putExtra("AREAID", WSBS.regions.get(0).getAREAID());
				intent.putExtra("parent", WSBS.regions.get(0));
				// Request code 101 must match the case in onActivityResult.
				startActivityForResult(intent, 101);
			}
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101: // 处理 地区选择返回的结果
			// The label is reread whatever the result code, so cancelling the chooser just shows
			// the unchanged name.
			mArea.setText(AppConfig.AREANAME);

			break;
		}

	}

	@Override
	protected void onResume() {

		super.onResume();
		// Rereading here also picks up any change to AppConfig.AREANAME made while this screen was
		// hidden.
		mArea.setText(AppConfig.AREANAME);
	}

}
