/*
 * Robolectric tests that drive the app from its launcher activity against a local RestServer fed
 * by stubs/data.json. The server starts once on a free port, and HTTP.SERVER is pointed at it.
 * Each test launches the launcher, opens screens by clicking its grid or buttons, and builds the
 * recorded intents by hand. waitFor polls while running the main looper, so work posted from
 * background threads reaches the views.
 */
package com.lanviza.webhall.ui.zmhd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.*;
import com.lanviza.util.HTTP;
import com.lanviza.webhall.*;
import com.lanviza.webhall.guizhoushengting.R;
import com.lanviza.webhall.ui.search.Search;
import com.lanviza.webhall.ui.wsbs.*;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.concurrent.Callable;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.RestServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Shared by all tests; posted forms collect in its consults and complains arrays.
	 */
	static RestServer server;
	/**
	 * The launcher activity freshly built for each test.
	 */
	ZMHD zmhd;

	@BeforeClass
	public static void startServer() throws Exception {
		server = RestServer.start("stubs/data.json", 0);
		// Port 0 made the system pick a free port, which is read back here to build the base URL.
		HTTP.SERVER = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
	}

	@Before
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent resolves to the app's launcher activity.
		zmhd = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@After
	public void reset() {
		// Resets the shared image loader so the next test's Application can configure it afresh.
		ImageLoader.getInstance().destroy();
	}

	static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 500 rounds of 20 ms, about 10 seconds, after which the assert below fails if the
		// condition is still false.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(20);
			// Runs the runOnUiThread posts queued by worker threads.
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.call());
	}

	static <T extends Activity> T start(Intent intent) throws Exception {
		// Builds whichever activity class the intent names and drives it through setup to the
		// resumed state.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()),
				intent).setup().get();
	}

	// 点击 ZMHD 的格子 position 或按钮 id
	<T extends Activity> T open(int position, int id) throws Exception {
		zmhd.<GridView>findViewById(R.id.gridView).performItemClick(null, position, 0);
		zmhd.findViewById(id).performClick();
		// Under Robolectric a click only records the intent, so the next activity is built here.
		return start(shadowOf(zmhd).getNextStartedActivity());
	}

	@Test
	public void start() throws Exception {
		// Reads the pixel height the launcher gave to the image in grid cell 7.
		ImageView bg = zmhd.<GridView>findViewById(R.id.gridView).getChildAt(7).findViewById(R.id.bg);
		assertEquals(81, bg.getLayoutParams().height);
		// Waits for the image load and for the region load started in AppConfig.
		waitFor(() -> bg.getDrawable() != null && WSBS.regions != null);
		// Position -1 leaves the grid unchanged in effect, so only the area button is clicked.
		ChooseArea choose = open(-1, R.id.area);
		((ListView) shadowOf(choose).getContentView()).performItemClick(null, 1, 1);
		// The result is fed back by hand, since no real activity stack returns it.
		shadowOf(zmhd).receiveResult(choose.getIntent(), 0, null);
		assertEquals("贵阳市", zmhd.<TextView>findViewById(R.id.area).getText());
		zmhd.findViewById(R.id.more).performClick();
		// menu must have been set up and shown by the more button.
		assertTrue(AppConfig.menu.isShown());
		zmhd.findViewById(R.id.exit).performClick();
		assertTrue(zmhd.isFinishing());
	}

	@Test
	public void pages() throws Exception {
		// Grid cell 3 is expected to open MyBrowser with this title.
		assertEquals("政府热线", this.<MyBrowser>open(3, R.id.gridView).getTitle());
		Search search = open(4, R.id.search);
		// Cell 4 is expected to toast that the service is not open yet, while the search button
		// still opens Search.
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());
		ViewGroup form = (ViewGroup) shadowOf(search).getContentView();
		((TextView) form.getChildAt(0)).setText("交通");
		// Child 1 is the search button; the URL must carry 交通 encoded as UTF-8 escapes.
		form.getChildAt(1).performClick();
		assertEquals("http://www.gov.example/search?q=%E4%BA%A4%E9%80%9A",
				shadowOf(search).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void consultAndComplain() throws Exception {
		// Cells 0 and 1 open AddConsult and AddComplain, and both get the same text.
		for (int i = 0; i < 2; i++) {
			AddConsult consult = open(i, R.id.gridView);
			ViewGroup form = (ViewGroup) shadowOf(consult).getContentView();
			((TextView) form.getChildAt(0)).setText("路灯");
			((TextView) form.getChildAt(1)).setText("不亮");
			form.getChildAt(2).performClick();
			// Submitting finishes the activity once the server replies with code 200.
			waitFor(consult::isFinishing);
		}
		// One form was recorded by addConsult, with exactly these fields.
		assertEquals("[{\"TITLE\":\"路灯\",\"CONTENT\":\"不亮\"}]", server.consults.toString());
		// Equal arrays show that the complaint carried the same body.
		assertEquals(server.consults, server.complains);
	}

	@Test
	public void survey() throws Exception {
		// Cell 2 opens SurveyInfo, whose title joins the topic title and its vote total.
		SurveyInfo info = open(2, R.id.gridView);
		TextView title = info.findViewById(R.id.TITLE);
		waitFor(() -> title.getText().equals("满意吗-总投票数：3票"));
		info.findViewById(R.id.addVote).performClick();
		Survey survey = start(shadowOf(info).getNextStartedActivity());
		ListView items = survey.findViewById(R.id.listView);
		waitFor(() -> items.getCount() == 3);
		// Checks the second option before voting.
		items.setItemChecked(1, true);
		survey.findViewById(R.id.addVote).performClick();
		waitFor(survey::isFinishing);
		// Calling onStart again makes SurveyInfo reload, and the vote has raised the total from 3
		// to 4.
		info.onStart();
		waitFor(() -> title.getText().equals("满意吗-总投票数：4票"));
		// The extra path segment makes the server reply with its not-found code, so SurveyInfo is
		// expected to finish.
		HTTP.SERVER += "x/";
		info.onStart();
		waitFor(info::isFinishing);
		// Starts a fresh server and repoints HTTP.SERVER, undoing the broken path for later tests.
		startServer();
	}
}
