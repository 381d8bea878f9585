/*
 * Drives MainActivity under Robolectric against the account and server that Host supplies. Each
 * test calls Host.account() first, opens the screen through open(), then clicks views and reads
 * the shadows of started intents, dialogs and toasts. Tests that raise the server's versionid put
 * it back to "1.0" in a finally block, so later tests see no newer release; any change there must
 * keep that reset. The daily-report test counts device rows on the StubServer by username, so it
 * relies on that list persisting across two opens within one test.
 */
package com.norrilia.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Yonghu;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import yunzhuan.StubServer;

/** The main screen, its task list, nook and more pages, and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Builds the activity through create, start and resume, then calls Host.until with a check
	 * that is already true; every test here reads views or server state only after this returns.
	 */
	private static MainActivity open() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		Host.until(() -> true);
		return main;
	}

	/**
	 * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
	 * sees the next screen started. A NullPointerException follows if nothing was started, so call
	 * this right after the click that should start a screen.
	 */
	private static String started(MainActivity main) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		return intent.getComponent().getClassName();
	}

	/** Makes the installed app report versionName as its version. */
	private static void installed(String versionName) {
		// Writes versionName straight into the shadow package manager's stored package info for
		// this app, so version reads made after this call see it; the tests pair it with a server
		// version, such as installed 1.9 against server 1.10.
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = versionName;
	}

	/**
	 * Counts the server's device rows whose erWai.username equals username, which must be non-null
	 * since equals is called on it. For example, two rows for the same user give 2, which the
	 * daily-report test would reject as a repeat.
	 */
	private static int reports(StubServer server, String username) {
		int n = 0;
		for (Map<String, String> device : server.devices) {
			if (username.equals(device.get("erWai.username"))) n++;
		}
		return n;
	}

	@Test
	public void tabsSwitchPagesAndTheDailyReportGoesOnce() throws Exception {
		Yonghu yonghu = Host.account();
		MainActivity main = open();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(5, pager.getAdapter().getCount());
		int[] tabs = { R.id.pageTitle1, R.id.pageTitle2, R.id.pageTitle3, R.id.pageTitle4, R.id.pageTitle5 };
		// Walks from the last tab to the first, checking after each click that the pager index
		// equals the tab index and that the clicked tab is drawn with tab_on.
		for (int i = tabs.length - 1; i >= 0; i--) {
			main.findViewById(tabs[i]).performClick();
			Host.until(() -> true);
			assertEquals(i, pager.getCurrentItem());
			assertEquals(R.drawable.tab_on, shadowOf(main.findViewById(tabs[i]).getBackground()).getCreatedFromResId());
			// (i + 1) % length wraps at the end: for i = 3 it is tab 4, clicked one step earlier,
			// so this checks the old selection went back to tab_normal; for i = 4 it is tab 0.
			int other = tabs[(i + 1) % tabs.length];
			assertEquals(R.drawable.tab_normal, shadowOf(main.findViewById(other).getBackground()).getCreatedFromResId());
		}
		main.findViewById(R.id.paihang).performClick();
		assertEquals(ActPaiHang.class.getName(), started(main));

		StubServer server = Host.server();
		// Waits for exactly one report for this user, then checks that the newest device row
		// carries the account's IMEI.
		Host.until(() -> reports(server, yonghu.getUsername()) == 1);
		assertEquals(yonghu.getImei(), server.devices.get(server.devices.size() - 1).get("erWai.imei"));
		// A second open plus a 300 ms sleep gives any further report time to arrive; the count
		// must stay at 1, so opening the screen again does not report again.
		open();
		Thread.sleep(300);
		assertEquals(1, reports(server, yonghu.getUsername()));
	}

	@Test
	public void aNewerReleaseShowsTheUpdateDialog() throws Exception {
		Host.account();
		open();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// versionid 1.1 must rank above the installed version, so the next open shows the upgrade
		// prompt.
		Host.server().versionid = "1.1";
		try {
			open();
			Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("发现新版本，是否升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			// versions compare part by part as numbers: 1.10 is newer than 1.9
			ShadowAlertDialog.reset();
			// Compared as strings, "1.10" would sort before "1.9", so the dialog appearing here
			// rules out a plain string comparison.
			installed("1.9");
			Host.server().versionid = "1.10";
			open();
			Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			// Runs even when an assertion above fails, so other tests never meet a pending update.
			Host.server().versionid = "1.0";
		}
	}

	@Test
	public void thePagesComeBackWhenTheScreenIsRecreated() throws Exception {
		Host.account();
		// setup() runs create, start and resume; recreate() then destroys and rebuilds the
		// activity, and controller.get() returns the new instance, which is why views are always
		// read through it.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.recreate();
		// The list shows up only once the rebuilt pager has restored its pages, so the test waits
		// for the view before using it.
		Host.until(() -> controller.get().findViewById(R.id.act_newgame_list) != null);
		ListView list = (ListView) controller.get().findViewById(R.id.act_newgame_list);
		// Position 1 must still start the check-in screen, proving that the recreated page has its
		// item click handler.
		list.performItemClick(null, 1, 1);
		assertEquals(ActQianDao.class.getName(), started(controller.get()));
	}

	@Test
	public void theTaskListRowsOpenTheirScreens() throws Exception {
		Host.account();
		MainActivity main = open();
		ListView list = (ListView) main.findViewById(R.id.act_newgame_list);
		// Twelve rows: five fixed tasks, then seven offer walls.
		assertEquals(12, list.getAdapter().getCount());
		String[] titles = { "推广云赚，送0.8元和永久提成", "每日签到", "论坛发帖推云赚", "深度玩云赚", "深度玩云赚2" };
		for (int i = 0; i < titles.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.item_list_title)).getText().toString());
			assertEquals(View.GONE, row.findViewById(R.id.item_list_miaoshu2).getVisibility());
		}
		View row = list.getAdapter().getView(11, null, list);
		assertEquals("快速赚钱通道7", ((TextView) row.findViewById(R.id.item_list_title)).getText().toString());

		String[] screens = { "ActTGHelp", "ActQianDao", "ActHelpAll", "ActHelpAll", "WebViewAct" };
		String[] walls = { "点乐", "米积分", "易积分", "万普", "有米", "赢告", "大头鸟" };
		// Rows 0 to 4 open screens[i] by class name; rows 5 to 11 all open ActXiazai with the wall
		// name in "qiang", so row 5 gives walls[0] and row 11 walls[6]. Rows 2 and 3 both open
		// ActHelpAll and differ only in helpnum, "0" and "1" (i - 2).
		for (int i = 0; i < 12; i++) {
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(main).getNextStartedActivity();
			if (i < 5) {
				assertEquals("com.norrilia.wdj." + screens[i], intent.getComponent().getClassName());
			} else {
				assertEquals(ActXiazai.class.getName(), intent.getComponent().getClassName());
				assertEquals(walls[i - 5], intent.getStringExtra("qiang"));
			}
			if (i == 2 || i == 3) assertEquals(String.valueOf(i - 2), intent.getStringExtra("helpnum"));
		}
	}

	@Test
	public void theNookAndMorePagesAndTheUpdateCheck() throws Exception {
		Host.account();
		MainActivity main = open();
		main.findViewById(R.id.pageTitle5).performClick();
		Host.until(() -> main.findViewById(R.id.more_tv1) != null);
		ArrayList<View> nook = new ArrayList<View>();
		main.getWindow().getDecorView().findViewsWithText(nook, "云赚小窝", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, nook.size());
		int[] rows = { R.id.more_tv1, R.id.more_tv2, R.id.more_tvAbout, R.id.more_tvRanking,
				R.id.more_tvTuiguang, R.id.more_tvzhuanqianjiaocheng };
		Class<?>[] screens = { ActHelp.class, ActJianyi.class, ActAbout.class, ActPaiHang.class,
				ActHelpTuiGuangGL.class, ActHelpZhuanQianGL.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), started(main));
		}
		main.findViewById(R.id.more_tv3).performClick();
		Host.until(() -> "版本为最新版本不用升级".equals(ShadowToast.getTextOfLatestToast()));
		Host.server().versionid = "2.0";
		try {
			main.findViewById(R.id.more_tv3).performClick();
			Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertEquals("软件升级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
			ShadowAlertDialog.reset();
			installed("1.9");
			Host.server().versionid = "1.10";
			main.findViewById(R.id.more_tv3).performClick();
			Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			Host.server().versionid = "1.0";
		}
	}

	@Test
	public void backAsksBeforeClosing() throws Exception {
		Host.account();
		MainActivity main = open();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要退出吗?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.until(main::isFinishing);
	}
}
