/*
 * Runs the ranking, check-in, promotion-APK and suggestion screens against Host's running server.
 * Accounts, earnings and referrals are created through Host and HttpConUtils before a screen
 * opens. Results are read from list adapters, alert dialogs, toasts, the clipboard, shared
 * preferences and started intents. The suggestion test stops the server to reach the failure path
 * and restarts it on port 8080 in a finally block, so later tests still have a server.
 */
package com.norrilia.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.PaiMing;
import com.norrilia.wdj.model.TuiJianPaiMing;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Ranking, check-in, promotion APK and suggestion. */
@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {

	/**
	 * Used where the toast appears only after a server reply, so the test waits for the newest
	 * toast to match rather than reading it at once.
	 */
	private static void toasted(String text) throws Exception {
		Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theRankingsListThisWeeksLeadersInOrder() throws Exception {
		// The low account earns 300 and gets two referrals through zhuce, with shangjia set to its
		// username; the high account earns 900000 so that it heads the points list.
		Yonghu low = Host.account();
		Host.earn(low, 300, Host.now());
		Yonghu high = Host.register();
		Host.earn(high, 900000, Host.now());
		for (int i = 0; i < 2; i++) {
			Yonghu referred = new Yonghu();
			referred.setUsername(Host.name("referred"));
			referred.setPassword("secret1");
			referred.setName(Host.name("r"));
			referred.setImei(Host.device());
			referred.setShangjia(low.getUsername());
			new HttpConUtils().zhuce(referred);
		}
		// The screen is recreated before reading, so the lists checked are the ones built by the
		// rebuilt instance.
		ActivityController<ActPaiHang> controller = Robolectric.buildActivity(ActPaiHang.class).setup();
		controller.recreate();
		ActPaiHang paihang = controller.get();
		// Both lists get their adapters only after the server replies, so all four must be
		// non-null before anything is read.
		Host.until(() -> paihang.jifen_list != null && paihang.jifen_list.getAdapter() != null
				&& paihang.tuijian_list != null && paihang.tuijian_list.getAdapter() != null);
		ListAdapter jifen = paihang.jifen_list.getAdapter();
		PaiMing first = (PaiMing) jifen.getItem(0);
		assertEquals(high.getName(), first.getName());
		assertEquals("900000", first.getJifen());
		int lowAt = -1;
		// Ranks must count 1, 2, 3 along with the row index, and points must never rise down the
		// list. lowAt stays -1 if the low account is missing, and then getItem fails.
		for (int i = 0; i < jifen.getCount(); i++) {
			PaiMing pm = (PaiMing) jifen.getItem(i);
			assertEquals(String.valueOf(i + 1), pm.getMingci());
			if (i > 0) assertTrue(Integer.parseInt(pm.getJifen()) <= Integer.parseInt(((PaiMing) jifen.getItem(i - 1)).getJifen()));
			if (pm.getName().equals(low.getName())) lowAt = i;
		}
		assertEquals("300", ((PaiMing) jifen.getItem(lowAt)).getJifen());
		ListAdapter tuijian = paihang.tuijian_list.getAdapter();
		boolean found = false;
		for (int i = 0; i < tuijian.getCount(); i++) {
			TuiJianPaiMing pm = (TuiJianPaiMing) tuijian.getItem(i);
			// found ends true only if the low account's row shows exactly 2 referrals.
			if (pm.getName().equals(low.getName())) found = pm.getTuijianshu().equals("2");
		}
		assertTrue(found);

		paihang.findViewById(R.id.paihang_pageTitle2).performClick();
		Host.until(() -> true);
		assertEquals(R.drawable.tab_on, shadowOf(paihang.findViewById(R.id.paihang_pageTitle2).getBackground()).getCreatedFromResId());
		paihang.findViewById(R.id.paihang_fanhui).performClick();
		assertTrue(paihang.isFinishing());
	}

	@Test
	public void checkInOncePerDay() throws Exception {
		Host.account();
		ActQianDao qiandao = Robolectric.setupActivity(ActQianDao.class);
		Button button = (Button) qiandao.findViewById(R.id.qiandao_btnQiandao);
		assertTrue(button.isEnabled());
		assertEquals("签到", button.getText().toString());
		// The first check-in reports day 1 of a seven-day run and stores today's date under
		// qiandaodate in the ActXiazai.sharePre preferences.
		button.performClick();
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("今日获得10云币,已连续领取1天,再连续领6天就能获得大礼，加油哦",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), qiandao
				.getSharedPreferences(ActXiazai.sharePre, Context.MODE_PRIVATE).getString("qiandaodate", ""));
		// With today's date stored, the button opens disabled.
		qiandao = Robolectric.setupActivity(ActQianDao.class);
		assertFalse(qiandao.findViewById(R.id.qiandao_btnQiandao).isEnabled());

		// Clearing the preferences removes the local guard, so the button works again, but the
		// server still refuses a second check-in today with the already-taken message.
		qiandao.getSharedPreferences(ActXiazai.sharePre, Context.MODE_PRIVATE).edit().clear().commit();
		ShadowAlertDialog.reset();
		qiandao = Robolectric.setupActivity(ActQianDao.class);
		qiandao.findViewById(R.id.qiandao_btnQiandao).performClick();
		Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("今天已经领取过了哦", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void thePromotionApkIsMadeOnceCopiedAndShared() throws Exception {
		Yonghu yonghu = Host.account();
		ActTGHelp help = Robolectric.setupActivity(ActTGHelp.class);
		// The first request makes an APK whose URL ends in the username plus .apk; a second
		// request gets the already-have toast instead.
		help.findViewById(R.id.helptuiguang_btnGetApk).performClick();
		toasted("您的专属apk包申请成功");
		String url = text(help, R.id.helptuiguang_tvapkurl);
		assertTrue(url.endsWith("/" + yonghu.getUsername() + ".apk"));
		help.findViewById(R.id.helptuiguang_btnGetApk).performClick();
		toasted("您已有专属apk包，不用重复申请");

		ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
		// Emptying the clipboard first means the later equality check proves the copy button put
		// the URL there.
		clipboard.setText("");
		help.findViewById(R.id.helptuiguang_btnCopy).performClick();
		assertEquals("您的专属APK下载地址已复制", ShadowToast.getTextOfLatestToast());
		assertEquals(url, clipboard.getText().toString());
		help.findViewById(R.id.helptuiguang_btnFenxiang).performClick();
		// Sharing starts a chooser; the actual share intent is its EXTRA_INTENT, and that intent's
		// text is the tuiguangcontent string followed by the URL.
		Intent chooser = shadowOf(help).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(help.getString(R.string.tuiguangcontent) + url, share.getStringExtra(Intent.EXTRA_TEXT));

		// A fresh screen shows the existing URL without any click.
		ActTGHelp again = Robolectric.setupActivity(ActTGHelp.class);
		Host.until(() -> url.equals(text(again, R.id.helptuiguang_tvapkurl)));
	}

	@Test
	public void aSuggestionIsSentAndTheScreenCloses() throws Exception {
		Host.account();
		ActJianyi jianyi = Robolectric.setupActivity(ActJianyi.class);
		// An empty suggestion is checked at once: the toast is read without waiting for any server
		// reply.
		jianyi.findViewById(R.id.jianyi_btnOK).performClick();
		assertEquals("多少写点建议吧。感谢您的支持", ShadowToast.getTextOfLatestToast());
		((EditText) jianyi.findViewById(R.id.jianyi_jianyi)).setText("多一些任务");
		jianyi.findViewById(R.id.jianyi_btnOK).performClick();
		toasted("感谢您对我们的建议，我们将会努力做的更好");
		assertTrue(jianyi.isFinishing());

		// With the server stopped, the submit fails, the failure toast shows and the screen still
		// closes; the finally restarts the server on 8080 for the tests that follow.
		Host.server().stop();
		try {
			ActJianyi offline = Robolectric.setupActivity(ActJianyi.class);
			((EditText) offline.findViewById(R.id.jianyi_jianyi)).setText("多一些任务");
			offline.findViewById(R.id.jianyi_btnOK).performClick();
			toasted("建议提交失败，请稍后再试。");
			assertTrue(offline.isFinishing());
		} finally {
			Host.server().start(8080);
		}

		jianyi = Robolectric.setupActivity(ActJianyi.class);
		// Cancel closes the screen without sending anything.
		jianyi.findViewById(R.id.jianyi_btnCancel).performClick();
		assertTrue(jianyi.isFinishing());
	}
}
