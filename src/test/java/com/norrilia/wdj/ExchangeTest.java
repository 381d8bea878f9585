/*
 * Exercises the exchange page reached from MainActivity's third title tab, after Host gives a
 * saved account points on the server. Each submit clears the toasts and waits for a named one. The
 * server's points-spent history then shows what was actually sent. The cases cover a missing
 * account field, one request at a time, the amount following the spinner after the type changes,
 * and too few points.
 */
package com.norrilia.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The exchange page. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	/**
	 * Clicks the third page title and waits until the exchange form's button exists, then returns
	 * the whole window for lookups.
	 */
	private static View exchange() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.pageTitle3).performClick();
		Host.until(() -> main.findViewById(R.id.act_duiHuan_btn_ok) != null);
		return main.getWindow().getDecorView();
	}

	private static void submit(View screen, String toast) throws Exception {
		// The reset comes first, so a toast left from an earlier submit cannot satisfy the wait.
		ShadowToast.reset();
		screen.findViewById(R.id.act_duiHuan_btn_ok).performClick();
		Host.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The newest points-spent row of the account's history on the server. */
	private static JSONObject lastSpent(Yonghu yonghu) throws Exception {
		Lishi query = new Lishi();
		query.setUsername(yonghu.getUsername());
		// Type 1 asks for spent rows only.
		query.setType(1);
		query.setPage(1);
		query.setRows(30);
		return new JSONObject(new HttpConUtils().queryLishi(query)).getJSONArray("rows").getJSONObject(0);
	}

	@Test
	public void anExchangeIsSentOnceAtATime() throws Exception {
		Yonghu yonghu = Host.account();
		Host.earn(yonghu, 6000, Host.now());
		View screen = exchange();
		// With the account field empty, the request is refused before anything is sent.
		submit(screen, "请输入账号信息");

		((Spinner) screen.findViewById(R.id.act_duiHuan_sp_dhlx)).setSelection(4);
		// Item 4 shows the third input group and relabels the field, so the test waits for the
		// layout change before typing.
		Host.until(() -> screen.findViewById(R.id.act_duiHuan_l3).getVisibility() == View.VISIBLE);
		assertEquals("支付宝号：", ((TextView) screen.findViewById(R.id.act_duiHuan_txt_hm)).getText().toString());
		((EditText) screen.findViewById(R.id.act_duiHuan_et_hm)).setText("pay@mail.example");
		submit(screen, "申请已发出,24小时到账");
		// A second submit while the first is pending is refused.
		submit(screen, "请等待上次兑换成功了再次兑换");

		JSONObject row = lastSpent(yonghu);
		// Out of the 6000 points earned, this exchange spends 5100 under leixing 3.
		assertEquals(5100, row.getInt("jifenbian"));
		assertEquals(3, row.getInt("leixing"));
	}

	@Test
	public void theAmountSentIsTheOneShownAfterTheTypeChanges() throws Exception {
		Yonghu yonghu = Host.account();
		Host.earn(yonghu, 30000, Host.now());
		View screen = exchange();
		Spinner type = (Spinner) screen.findViewById(R.id.act_duiHuan_sp_dhlx);
		Spinner huafei = (Spinner) screen.findViewById(R.id.act_duiHuan_sp_dhed2);
		// Picking an amount under type 1 and then switching to type 2 must not send a stale
		// amount. The spent row must match the "（N云币）" suffix of the amount spinner's current
		// item.
		type.setSelection(1);
		Host.until(() -> screen.findViewById(R.id.act_duiHuan_l2).getVisibility() == View.VISIBLE);
		huafei.setSelection(2);
		Host.until(() -> true);
		type.setSelection(2);
		Host.until(() -> true);
		((EditText) screen.findViewById(R.id.act_duiHuan_et_hm)).setText("13800000000");
		submit(screen, "申请已发出,24小时到账");

		JSONObject row = lastSpent(yonghu);
		assertEquals(2, row.getInt("leixing"));
		assertTrue(huafei.getSelectedItem().toString().endsWith("（" + row.getInt("jifenbian") + "云币）"));
	}

	@Test
	public void tooFewPointsAreRefused() throws Exception {
		Yonghu yonghu = Host.account();
		// 999 points is too few for the default choice, so the request is refused.
		Host.earn(yonghu, 999, Host.now());
		View screen = exchange();
		((EditText) screen.findViewById(R.id.act_duiHuan_et_hm)).setText("10001");
		submit(screen, "您的云币不够,请选择小面额的兑换");
	}
}
