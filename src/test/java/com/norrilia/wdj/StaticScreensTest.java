/*
 * Opens screens that need little or no server data and checks the text or view each one shows.
 * ActHelpAll picks one of two help texts from the helpnum string extra, the same "0" and "1" that
 * the main task list sends. WebViewAct loads the server's deep-task page for the current account,
 * which the test also fetches directly. The remaining pages are checked only for their heading
 * prefix.
 */
package com.norrilia.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Yonghu;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Help texts, the deep tasks page, the static pages and the app detail. */
@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theTwoHelpTexts() {
		// helpnum "0" gives the forum-post help and "1" the deep-play help; each puts a title in
		// tv2 and the body in tv1.
		Activity help = Robolectric.buildActivity(ActHelpAll.class, new Intent().putExtra("helpnum", "0")).setup().get();
		assertEquals("论坛发帖推云赚，1帖子1元", text(help, R.id.helpall_tv2));
		assertTrue(text(help, R.id.helpall_tv1).contains("1个用户1个论坛只能发布一条有效的帖子"));
		help = Robolectric.buildActivity(ActHelpAll.class, new Intent().putExtra("helpnum", "1")).setup().get();
		assertEquals("深度玩云赚，好评云赚最少送2元", text(help, R.id.helpall_tv2));
		assertTrue(text(help, R.id.helpall_tv1).contains("好评云赚最少送2元"));
	}

	@Test
	public void theDeepTasksPageIsTheServersPageForTheUser() throws Exception {
		Yonghu yonghu = Host.account();
		WebViewAct act = Robolectric.setupActivity(WebViewAct.class);
		// The loaded URL carries the username as a query parameter; opening it with URL.openStream
		// checks that the server renders a page naming that user.
		String url = shadowOf(act.webView).getLastLoadedUrl();
		assertEquals("http://api.example:8080/yunzhuan/shendu.jsp?username=" + yonghu.getUsername(), url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(yonghu.getUsername() + " 的深度任务"));
		}
	}

	@Test
	public void theStaticPagesOpenOnTheirLayouts() {
		Class<?>[] pages = { ActHelp.class, ActAbout.class, ActHelpTuiGuangGL.class, ActHelpZhuanQianGL.class };
		String[] starts = { "帮助", "云赚", "推广攻略", "赚钱攻略" };
		for (int i = 0; i < pages.length; i++) {
			Activity page = Robolectric.setupActivity(pages[i].asSubclass(Activity.class));
			ArrayList<View> found = new ArrayList<View>();
			// Each page must contain exactly one view whose text includes its heading followed by
			// a full-width colon.
			page.findViewById(android.R.id.content).findViewsWithText(found, starts[i] + "：", View.FIND_VIEWS_WITH_TEXT);
			assertEquals(1, found.size());
		}
	}

	@Test
	public void theAppDetailShowsItsGalleryAndGoesBack() {
		ActAppDetail detail = Robolectric.setupActivity(ActAppDetail.class);
		// gallerySh must be set by setup, and the back button must finish the activity.
		assertNotNull(detail.gallerySh);
		detail.findViewById(R.id.activity_appdetail_back).performClick();
		assertTrue(detail.isFinishing());
	}
}
