/*
 * Opens the download screen ActXiazai with a "qiang" extra naming one ad wall and sets that wall
 * SDK's static points field. It then queries the server history to confirm a single row with the
 * expected amount and leixing. Some walls report points when the offers button is clicked; others
 * report when the screen opens or resumes. Changing the telephony device id between resumes shows
 * that points are held back while NetUtil.isok fails and sent once it passes.
 */
package com.norrilia.wdj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.datouniao.AdPublisher.AppConnect;
import com.emar.escore.sdk.YjfSDK;
import com.liran.yunzhuan.R;
import com.miji.MijiConnect;
import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;
import com.uucun.adsdk.UUAppConnect;
import com.winad.android.offers.AdManager;

import net.youmi.android.appoffers.YoumiOffersManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Each ad wall's points reach the server under the user with the wall's leixing. */
@RunWith(RobolectricTestRunner.class)
public class AdWallTest {
	/**
	 * Account registered and saved by open; history is read under its username.
	 */
	private Yonghu yonghu;

	/**
	 * Saves a fresh account first, so the screen finds a logged-in user. Then it creates, starts
	 * and resumes the screen for the named wall.
	 */
	private ActivityController<ActXiazai> open(String qiang) throws Exception {
		yonghu = Host.account();
		Intent intent = new Intent().putExtra("qiang", qiang);
		return Robolectric.buildActivity(ActXiazai.class, intent).setup();
	}

	/**
	 * First history page of up to 30 rows for the account, parsed from the "rows" array of the
	 * server's JSON reply.
	 */
	private JSONArray history() throws Exception {
		Lishi query = new Lishi();
		query.setUsername(yonghu.getUsername());
		query.setPage(1);
		query.setRows(30);
		return new JSONObject(new HttpConUtils().queryLishi(query)).getJSONArray("rows");
	}

	/** Waits for the reply's toast, then checks the one history row, and closes the screen. */
	private void arrived(ActivityController<ActXiazai> wall, int points, int leixing) throws Exception {
		// The toast text carries the amount, so 40 points waits for "获得40云币".
		Host.until(() -> ("获得" + points + "云币").equals(ShadowToast.getTextOfLatestToast()));
		JSONArray rows = history();
		// Exactly one row means a single send, even in cases that resume the screen several times.
		assertEquals(1, rows.length());
		assertEquals(points, rows.getJSONObject(0).getInt("jifenbian"));
		assertEquals(leixing, rows.getJSONObject(0).getInt("leixing"));
		// Runs pause, stop and destroy in order, as the platform would when closing.
		wall.pause().stop().destroy();
	}

	/** Sets the device id that NetUtil.isok checks before points are sent. */
	private static void deviceId(String imei) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	/**
	 * Clicks the wall's offers button.
	 */
	private static void click(ActivityController<ActXiazai> wall) {
		wall.get().findViewById(R.id.xizai_btn1).performClick();
	}

	@Test
	public void datouniaoReportsPointsWhenItsOffersAreShown() throws Exception {
		ActivityController<ActXiazai> wall = open("大头鸟");
		// These points are set after the screen opens and are reported on the button click.
		AppConnect.points = 40;
		click(wall);
		arrived(wall, 40, 4);
	}

	@Test
	public void mijifenPointsAreSpentAndSent() throws Exception {
		// Set before opening, these points are spent from the wall and sent on start, which leaves
		// 0.
		MijiConnect.points = 50;
		ActivityController<ActXiazai> wall = open("米积分");
		arrived(wall, 50, 6);
		assertEquals(0, MijiConnect.points);

		// points that can't be sent stay on the wall until they can
		MijiConnect.points = 20;
		// Without an IMEI nothing is sent and the 20 points stay on the wall. Restoring the IMEI
		// and resuming sends them.
		deviceId(null);
		wall = Robolectric.buildActivity(ActXiazai.class, new Intent().putExtra("qiang", "米积分")).setup();
		Host.until(() -> true);
		assertEquals(20, MijiConnect.points);
		deviceId(yonghu.getImei());
		wall.pause().resume();
		Host.until(() -> "获得20云币".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, MijiConnect.points);
	}

	@Test
	public void yijifenSendsOnlyTheRiseOverTheKeptScore() throws Exception {
		// The score present at opening is a baseline and is not sent. Later only the rise goes
		// out, 130 - 100 = 30, and not while the IMEI is missing.
		YjfSDK.score = 100;
		ActivityController<ActXiazai> wall = open("易积分");
		Host.until(() -> true);
		assertEquals(0, history().length());
		YjfSDK.score = 130;
		deviceId(null);
		wall.pause().resume();
		Host.until(() -> true);
		assertEquals(0, history().length());
		deviceId(yonghu.getImei());
		wall.pause().resume();
		arrived(wall, 30, 7);
	}

	@Test
	public void wanpuPointsAreSpentAndSent() throws Exception {
		// The class is fully qualified because a different AppConnect is imported.
		com.waps.AppConnect.points = 60;
		arrived(open("万普"), 60, 8);
	}

	@Test
	public void youmiReportsPointsWhenItsOffersAreShown() throws Exception {
		ActivityController<ActXiazai> wall = open("有米");
		YoumiOffersManager.points = 70;
		click(wall);
		arrived(wall, 70, 9);
	}

	@Test
	public void yinggaoPointsAreSpentAndSent() throws Exception {
		AdManager.points = 80;
		arrived(open("赢告"), 80, 10);
	}

	@Test
	public void appjoyPointsAreSpentAndSent() throws Exception {
		UUAppConnect.points = 90;
		arrived(open("appjoy"), 90, 11);
	}

	@Test
	public void aWallWithNoPointsSendsNothing() throws Exception {
		// With no points set, a click sends nothing and shows no toast. The sleep gives any worker
		// thread time to reach the server first.
		ActivityController<ActXiazai> wall = open("万普");
		click(wall);
		Thread.sleep(300);
		Host.until(() -> true);
		assertEquals(0, history().length());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// A second wall name only needs to open, take a click and close without failing.
		wall = open("点乐");
		click(wall);
		wall.pause().stop().destroy();
	}
}
