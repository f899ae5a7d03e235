package com.lanviza.webhall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.test.platform.app.InstrumentationRegistry;
import com.lanviza.util.HTTP;
import com.lanviza.webhall.guizhoushengting.R;
import com.lanviza.webhall.ui.search.Search;
import com.lanviza.webhall.ui.wsbs.*;
import com.lanviza.webhall.ui.zmhd.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.concurrent.Callable;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	static RestServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = RestServer.start("stubs/data.json", 0);
		HTTP.SERVER = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
	}

	@After
	public void reset() {
		ImageLoader.getInstance().destroy();
		WSBS.regions = null;
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	// 打开 ZMHD，点击格子 position；position 为 -1 时点击 id
	static ZMHD zmhd(int position, int id) {
		ZMHD zmhd = Robolectric.setupActivity(ZMHD.class);
		if (position < 0) {
			zmhd.findViewById(id).performClick();
		} else {
			((GridView) zmhd.findViewById(R.id.gridView)).performItemClick(null, position, 0);
		}
		return zmhd;
	}

	static <T extends Activity> T next(Activity from, Class<? extends T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ZMHD.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildActivity(ZMHD.class, launch).setup();
		assertTrue(app instanceof AppConfig && ImageLoader.getInstance().isInited());
		waitFor(() -> WSBS.regions != null);
	}

	@Test
	public void grid() throws Exception {
		AppConfig.AREANAME = "遵义市";
		ZMHD zmhd = zmhd(-1, R.id.gridView);
		assertEquals("遵义市", ((TextView) zmhd.findViewById(R.id.area)).getText());
		ViewGroup grid = (ViewGroup) zmhd.findViewById(R.id.gridView);
		assertEquals(8, grid.getChildCount());
		for (int i = 0; i < 8; i++) {
			ImageView bg = (ImageView) grid.getChildAt(i).findViewById(R.id.bg);
			assertEquals("75x81", bg.getLayoutParams().width + "x" + bg.getLayoutParams().height);
			waitFor(() -> bg.getDrawable() != null);
		}
	}

	// 3 打开内置浏览器，4 暂未开通；搜索
	@Test
	public void pages() throws Exception {
		MyBrowser browser = next(zmhd(3, 0), MyBrowser.class);
		assertEquals("政府热线", browser.getTitle());
		assertEquals("http://www.gov.example/hdjl/bmxx/index.shtml",
				shadowOf((WebView) shadowOf(browser).getContentView()).getLastLoadedUrl());
		assertNull(shadowOf(zmhd(4, 0)).getNextStartedActivity());
		assertEquals("暂未开通", toast());
		Search search = next(zmhd(-1, R.id.search), Search.class);
		search.findViewById(R.id.search).performClick();
		assertEquals("请输入关键字", toast());
		((TextView) search.findViewById(R.id.keyword)).setText("交通");
		search.findViewById(R.id.search).performClick();
		assertEquals("http://www.gov.example/search?q=%E4%BA%A4%E9%80%9A",
				next(search, MyBrowser.class).getIntent().getStringExtra("url"));
	}

	@Test
	public void menu() {
		ZMHD zmhd = zmhd(-1, R.id.more);
		assertTrue(AppConfig.menu.isShown());
		zmhd.findViewById(R.id.exit).performClick();
		assertTrue(zmhd.isFinishing());
	}

	// 选中的地区显示在标签上；没有地区时点击无效
	@Test
	public void area() throws Exception {
		waitFor(() -> WSBS.regions != null);
		ZMHD zmhd = zmhd(-1, R.id.area);
		assertEquals(101, shadowOf(zmhd).getNextStartedActivityForResult().requestCode);
		ChooseArea choose = next(zmhd, ChooseArea.class);
		ListView list = (ListView) shadowOf(choose).getContentView();
		assertEquals(3, list.getCount());
		list.performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		shadowOf(zmhd).receiveResult(choose.getIntent(), 0, null);
		assertEquals("贵阳市", ((TextView) zmhd.findViewById(R.id.area)).getText());
		WSBS.regions = null;
		zmhd.findViewById(R.id.area).performClick();
		assertNull(shadowOf(zmhd).getNextStartedActivity());
	}

	// 空字段只提示，填好后保存到服务器
	@Test
	public void consultAndComplain() throws Exception {
		for (int i = 0; i < 2; i++) {
			AddConsult form = next(zmhd(i, 0), i == 0 ? AddConsult.class : AddComplain.class);
			((TextView) form.findViewById(R.id.title)).setText("路灯");
			form.findViewById(R.id.submit).performClick();
			assertEquals("标题和内容不能为空", toast());
			((TextView) form.findViewById(R.id.content)).setText("不亮");
			form.findViewById(R.id.submit).performClick();
			waitFor(form::isFinishing);
		}
		assertEquals("[{\"TITLE\":\"路灯\",\"CONTENT\":\"不亮\"}]", server.consults.toString());
		assertEquals(server.consults, server.complains);
	}

	// 调查结果；没选时提示，投票后回到结果界面显示新票数
	@Test
	public void survey() throws Exception {
		SurveyInfo info = next(zmhd(2, 0), SurveyInfo.class);
		TextView title = (TextView) info.findViewById(R.id.TITLE);
		waitFor(() -> title.getText().toString().equals("服务满意吗-总投票数：3票"));
		View row = ((ViewGroup) info.findViewById(R.id.listView)).getChildAt(1);
		assertEquals("2、基本满意", ((TextView) row.findViewById(R.id.title)).getText());
		assertEquals(33, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
		info.findViewById(R.id.addVote).performClick();
		Survey survey = next(info, Survey.class);
		ListView items = (ListView) survey.findViewById(R.id.listView);
		waitFor(() -> items.getCount() == 3);
		survey.findViewById(R.id.addVote).performClick();
		assertEquals("请选择一项", toast());
		items.setItemChecked(1, true);
		survey.findViewById(R.id.addVote).performClick();
		waitFor(survey::isFinishing);
		InstrumentationRegistry.getInstrumentation().callActivityOnStart(info);
		waitFor(() -> title.getText().toString().endsWith("：4票"));
		assertEquals(50, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
	}

	// 应答不是 200 时提示错误并关闭；服务器不通时只提示
	@Test
	public void surveyErrors() throws Exception {
		HTTP.SERVER += "x/";
		SurveyInfo info = Robolectric.setupActivity(SurveyInfo.class);
		waitFor(info::isFinishing);
		assertTrue(toast().startsWith("没有找到"));
		server.http.stop(0);
		SurveyInfo offline = Robolectric.setupActivity(SurveyInfo.class);
		waitFor(() -> "网络错误，请稍后再试".equals(toast()));
		assertFalse(offline.isFinishing());
		startServer();
	}
}
