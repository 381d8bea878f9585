/*
 * Checks the profile page inside MainActivity and the points-history screen against Host's server,
 * then checks LishiListAdapter's row text on its own. Host.earn adds a points record for an
 * account at a given time; the profile totals and counts and the history list are all read back
 * from those records. The history test depends on the screen loading 30 rows per page, newest
 * first.
 */
package com.norrilia.wdj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.adapter.LishiListAdapter;
import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.Yonghu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile page and the points history. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Throws a ClassCastException if id is not a TextView, or a NullPointerException if no view
	 * under parent has that id.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void theProfileShowsTheAccountAndRefreshes() throws Exception {
		Yonghu yonghu = Host.account();
		Host.earn(yonghu, 500, Host.now());
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View screen = main.getWindow().getDecorView();
		// Waits until the total shows the single 500 earned above; the earn count then reads 1,
		// and the application and promotion counts 0 because nothing else was added.
		Host.until(() -> "500".equals(text(screen, R.id.info_jifenzong)));
		assertEquals(yonghu.getUsername(), text(screen, R.id.info_username));
		assertEquals(yonghu.getName(), text(screen, R.id.info_name));
		assertEquals("1", text(screen, R.id.info_addjifencount));
		assertEquals("0", text(screen, R.id.info_addshenqingcount));
		assertEquals("0", text(screen, R.id.info_tuiguangshu));
		assertEquals(false, text(screen, R.id.info_id).isEmpty());

		// The second earning shows only after the refresh click: the total becomes 700 (500 + 200)
		// and the count 2.
		Host.earn(yonghu, 200, Host.now());
		main.findViewById(R.id.info_shuaxin).performClick();
		Host.until(() -> "700".equals(text(screen, R.id.info_jifenzong)));
		assertEquals("2", text(screen, R.id.info_addjifencount));

		main.findViewById(R.id.info_relLay1).performClick();
		assertEquals(ActLishi.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theHistoryLoadsNewestFirstAndTheNextPageAtTheEnd() throws Exception {
		Yonghu yonghu = Host.account();
		// Adds 35 records one second apart, each worth its index + 1, so the newest, at 10:00:34,
		// is worth 35.
		for (int i = 0; i < 35; i++) {
			Host.earn(yonghu, i + 1, String.format("2026-12-01 10:00:%02d", i));
		}
		ActLishi lishi = Robolectric.setupActivity(ActLishi.class);
		ListView list = (ListView) lishi.findViewById(R.id.listdef_lv1);
		// The first page holds 30 rows. Selecting row 29, the last one, loads the remaining 5 for
		// 35 in all, with the oldest (10:00:00) at index 34.
		Host.until(() -> list.getAdapter().getCount() == 30);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2026-12-01 10:00:34", text(first, R.id.item_lishilist_tv1));
		assertEquals("下载任务加积分，+35", text(first, R.id.item_lishilist_tv2));

		list.setSelection(29);
		Host.until(() -> list.getAdapter().getCount() == 35);
		assertEquals("2026-12-01 10:00:00", ((Lishi) list.getAdapter().getItem(34)).getCreatetime());
	}

	/**
	 * Fixes the time and the 10 points, so only type and leixing vary between rows.
	 */
	private static Lishi row(int type, int leixing) {
		Lishi l = new Lishi();
		l.setCreatetime("2026-12-01 10:00:00");
		l.setType(type);
		l.setLeixing(leixing);
		l.setJifenbian(10);
		return l;
	}

	@Test
	public void historyTextsFollowTypeAndLeixing() {
		List<Lishi> rows = new ArrayList<Lishi>();
		// Each pair is { type, leixing }. With type 0, leixing 333, 200, 444 and 150 each give
		// their own text, while 100 and 4 both give the download-task text; type 1 is a spend, so
		// its amount shows negated.
		int[][] cases = { { 0, 333 }, { 0, 200 }, { 0, 444 }, { 0, 150 }, { 0, 100 }, { 0, 4 }, { 1, 1 } };
		for (int[] c : cases) rows.add(row(c[0], c[1]));
		LishiListAdapter adapter = new LishiListAdapter(RuntimeEnvironment.getApplication(), rows);
		String[] texts = { "签到加积分，+10", "推广加积分，+10", "深度云赚加积分，+10", "提成加积分，+10",
				"下载任务加积分，+10", "下载任务加积分，+10", "消耗积分，-10" };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(texts[i], text(adapter.getView(i, null, null), R.id.item_lishilist_tv2));
		}
	}
}
