/*
 * Main screen: a five-page ViewPager whose title buttons switch pages and are highlighted to match
 * the selected page, with each page's content built by DummySectionFragment from its section
 * number. init loads the first stored Yonghu into a static field and starts a QueryVersionThread;
 * first then starts a FirstThread at most once per calendar day, using that field, so init must
 * run before first. Both threads get the shared handler, which for what 100 compares the server's
 * versionid with the installed versionName and offers to open versionurl. When JK_SDK is true,
 * UmsAgent hooks run in onCreate, onResume and onPause.
 */
package com.norrilia.wdj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.datouniao.AdPublisher.AppConnect;
import com.liran.yunzhuan.R;
import com.wbtech.jkums.UmsAgent;
import com.norrilia.wdj.adapter.DuiHuanView;
import com.norrilia.wdj.adapter.InfoView;
import com.norrilia.wdj.adapter.ListAdapter;
import com.norrilia.wdj.adapter.ViewMore;
import com.norrilia.wdj.model.ErWai;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.thread.FirstThread;
import com.norrilia.wdj.thread.QueryVersionThread;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

	/**
	 * The {@link android.support.v4.view.PagerAdapter} that provides the
	 * fragments for the pages.
	 */
	SectionsPagerAdapter mSectionsPagerAdapter;
	/**
	 * Static so the static DummySectionFragment can read it for page 1; set in init from the first
	 * entry YonghuUtil returns.
	 */
	public static Yonghu yonghu;

	/**
	 * The {@link ViewPager} that will display the object collection.
	 */
	ViewPager mViewPager;
	Button[] btnTitles;
	Button t1, t2, t3, t4, t5;
	/**
	 * Returned by getCount; it matches the five title buttons and the switch cases 0 to 4 in
	 * DummySectionFragment.
	 */
	int totalPages = 5;
	public static boolean JK_SDK = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (JK_SDK) {
			UmsAgent.setBaseURL();
			// 报告未捕获异常
			UmsAgent.onError(this);
			// 设置自检更新
			UmsAgent.update(this);
			// 设置默认上报策略
			UmsAgent.setDefaultReportPolicy(this, 1);
			UmsAgent.postClientData(this);
		}
		init();
		first();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (JK_SDK) {
			UmsAgent.onResume(this); // 统计时长
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (JK_SDK) {
			UmsAgent.onPause(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 返回执行的方法
	@Override
	public void onBackPressed() {

		// Back asks for confirmation; only the positive button finishes, and cancel just closes
		// the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出应用");
		builder.setMessage("您确定要退出吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	private AppConnect appConnectInstance;

	private void init() {

		mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());

		// Set up the ViewPager and attach the adapter.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);

		t1 = (Button) findViewById(R.id.pageTitle1);
		t2 = (Button) findViewById(R.id.pageTitle2);
		t3 = (Button) findViewById(R.id.pageTitle3);
		t4 = (Button) findViewById(R.id.pageTitle4);
		t5 = (Button) findViewById(R.id.pageTitle5);
		btnTitles = new Button[] { t1, t2, t3, t4, t5 };

		for (int i = 0; i < btnTitles.length; i++) {
			// A final copy of the loop index is needed for the anonymous listener to capture it.
			final int j = i;
			btnTitles[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mViewPager.setCurrentItem(j);
				}
			});
		}
		// Set by hand because onPageSelected does not fire for the initial page.
		btnTitles[0].setBackgroundResource(R.drawable.tab_on);

		mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					public void onPageScrollStateChanged(int state) {

					}

					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					// Also fires when a title button calls setCurrentItem, so taps and swipes
					// share this highlighting.
					public void onPageSelected(int position) {
						// 高亮当前页的标题按钮
						for (int i = 0; i < btnTitles.length; i++) {
							if (position != i) {
								btnTitles[i]
										.setBackgroundResource(R.drawable.tab_normal);
							} else {
								btnTitles[i]
										.setBackgroundResource(R.drawable.tab_on);
							}
						}
					}
				});

		List<Yonghu> list = new YonghuUtil(MainActivity.this).queryYonghu();
		yonghu = list.get(0);

		Button paihang = (Button) findViewById(R.id.paihang);
		paihang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, ActPaiHang.class);
				startActivity(intent);
			}
		});

		// Its reply reaches handler, which acts only on what 100.
		Thread th = new Thread(new QueryVersionThread(this, handler));
		th.start();

	}

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor = null;
	private SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat(
			"yyyy-MM-dd");
	private String tag = "MainActivity";

	// 每日首次登陆处理
	public void first() {
		// "first" holds the last day, as yyyy-MM-dd, on which the daily request was sent; the
		// default "-1" never equals a formatted day, so the first run counts as a new day.
		preferences = getSharedPreferences(ActXiazai.sharePre, Context.MODE_PRIVATE);
		editor = getSharedPreferences(ActXiazai.sharePre, Context.MODE_PRIVATE)
				.edit();

		String first = preferences.getString("first", "-1");
		if (sdf1.format(new Date()).equals(first)) {
			// 今日登陆过
			Log.d(tag, "今日已经登陆过了。");
		} else {
			// 今日第一次登陆
			ErWai eg = new ErWai();
			eg.setImei(yonghu.getImei());
			eg.setUsername(yonghu.getUsername());
			// FirstThread receives the ErWai with the user's imei and username and the same
			// handler.
			Thread th = new Thread(new FirstThread(this, eg, handler));
			th.start();

			// The day is recorded as soon as the thread starts, whatever its reply, so another
			// launch the same day sends nothing.
			editor.putString("first", sdf1.format(new Date()));
			editor.commit();
			Log.d(tag, "今日第一次登陆");
		}

	}

	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if (msg.what == 100) {

				String msgstr = msg.obj.toString();
				try {

					if (msgstr != null && !msgstr.equals("-1")) {
						JSONObject jsonObject = new JSONObject(msgstr);

						// 版本更新
						// 目前版本
						String webversionid = jsonObject.getString("versionid");
						String versionid = getVersionName();
						Log.i("yunzhuan", "web:" + webversionid + ",versionid"
								+ versionid);
						// A positive result means the server's version is newer; a missing key or
						// a non-numeric segment throws and ends in the catch below without a
						// dialog.
						int bijiao = compareVersion(webversionid, versionid);
						if (bijiao > 0) { // 服务器版本大于现在版本
							final String url = jsonObject.getString("versionurl");
							String beizhu = jsonObject.getString("beizhu");
							AlertDialog.Builder builder = new AlertDialog.Builder(
									MainActivity.this);
							builder.setTitle("软件升级");
							// An empty or absent note falls back to a default prompt.
							if (beizhu == null || beizhu.equals("")) {
								beizhu = "发现新版本，是否升级";
							}
							builder.setMessage(beizhu);
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// 打开浏览器
											Intent intent = new Intent();
											// ACTION_VIEW with the download URL lets the system
											// pick an app, typically a browser.
											intent.setAction("android.intent.action.VIEW");
											Uri content_url = Uri.parse(url);
											intent.setData(content_url);
											startActivity(intent);

										}
									});
							builder.setNegativeButton("取消", null);
							builder.create().show();

						}

					} else {
						Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// 网络失败 或者解析json失败
					e.printStackTrace();
				}

			}
		}
	};

	/**
	 * Flags 0 request only the basic package info, which includes versionName;
	 * NameNotFoundException is passed to the caller.
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		String version = packInfo.versionName;
		return version;
	}

	// 按数字逐段比较版本号，如 1.10 大于 1.9，缺的段按 0 算
	public static int compareVersion(String web, String now) {
		// The dot is escaped because split takes a regex. Returns the difference of the first
		// unequal segments, so only the sign is meaningful: "1.2.3" against "1.2" compares 3 with
		// 0 and returns 3. Integer.parseInt throws NumberFormatException on a segment like
		// "0-beta".
		String[] a = web.split("\\."), b = now.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0;
			int y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x - y;
			}
		}
		return 0;
	}

	/**
	 * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a
	 * fragment representing each page.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm); // 必须显式调用该函数时传入FragmentManager对象
		}

		@Override
		public Fragment getItem(int i) {
			// FragmentPagerAdapter calls this only when it has no fragment for the position; the
			// section number goes in the arguments so a recreated fragment still knows its page.
			Fragment fragment = new DummySectionFragment();
			Bundle args = new Bundle();
			args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, i);

			fragment.setArguments(args);

			return fragment;
		}

		@Override
		public int getCount() {
			return totalPages;
		}
	}

	/**
	 * A fragment that builds the view of one page, chosen by its section
	 * number.
	 */
	public static class DummySectionFragment extends Fragment {
		public static final String ARG_SECTION_NUMBER = "section_number";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v;

			switch (getArguments().getInt(ARG_SECTION_NUMBER)) {
			case 0:
				// Rows carry only a "name" key, and the click handler below dispatches on that
				// same string, so names here and in the branches must match exactly.
				final List guanggaolist = new ArrayList<>();

				Map ls = new HashMap<>();
				ls.put("name", "推广");
				guanggaolist.add(ls);
				ls = new HashMap<>();
				ls.put("name", "签到");
				guanggaolist.add(ls);
				ls = new HashMap<>();
				ls.put("name", "论坛推广");
				guanggaolist.add(ls);
				ls = new HashMap<>();
				ls.put("name", "应用推广");
				guanggaolist.add(ls);

				ls = new HashMap<>();
				ls.put("name", "深度云赚");
				guanggaolist.add(ls);
				ls = new HashMap<>();
				ls.put("name", "点乐");
				guanggaolist.add(ls);

				ls = new HashMap<>();
				ls.put("name", "米积分");
				guanggaolist.add(ls);
				ls = new HashMap<>();
				ls.put("name", "易积分");
				guanggaolist.add(ls);

				ls = new HashMap<>();
				ls.put("name", "万普");
				guanggaolist.add(ls);
				ls = new HashMap<>();
				ls.put("name", "有米");
				guanggaolist.add(ls);

				ls = new HashMap<>();
				ls.put("name", "赢告");
				guanggaolist.add(ls);
				ls = new HashMap<>();
				ls.put("name", "大头鸟");
				guanggaolist.add(ls);
				ListAdapter myadapter = new ListAdapter(getActivity().getApplicationContext(),
						guanggaolist);
				v = inflater.inflate(R.layout.activity_newgame, null);

				ListView listview = (ListView) v.findViewById(R.id.act_newgame_list);
				listview.setAdapter(myadapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Map mp = (Map) guanggaolist.get(position);
						Intent intent;

						// The first five names open their own screens; the remaining seven fall to
						// the last branch, which passes the name to ActXiazai as "qiang".
						Log.i("yunzhuan", mp.get("name").toString());
						if (mp.get("name").equals("推广")) {
							intent = new Intent(getActivity(),
									ActTGHelp.class);
							getActivity().startActivity(intent);
						} else if (mp.get("name").equals("签到")) {
							intent = new Intent(getActivity(),
									ActQianDao.class);
							getActivity().startActivity(intent);
						} else if (mp.get("name").equals("论坛推广")) {

							intent = new Intent(getActivity(),
									ActHelpAll.class);
							// "helpnum" tells ActHelpAll which of its two help pages to show: "0"
							// here, "1" for the next entry.
							intent.putExtra("helpnum", "0");
							getActivity().startActivity(intent);

						} else if (mp.get("name").equals("应用推广")) {

							intent = new Intent(getActivity(),
									ActHelpAll.class);
							intent.putExtra("helpnum", "1");
							getActivity().startActivity(intent);

						} else if (mp.get("name").equals("深度云赚")) {

							intent = new Intent(getActivity(),
									WebViewAct.class);

							getActivity().startActivity(intent);

						} else {

							intent = new Intent(getActivity(),
									ActXiazai.class);
							intent.putExtra("qiang", mp.get("name").toString());
							getActivity().startActivity(intent);
						}

					}
				});

				break;
			case 1:
				// Reads the static yonghu, which init set before the pager builds this page.
				InfoView infoView = new InfoView(getActivity(), yonghu);
				v = infoView.getView();
				break;
			case 2:
				DuiHuanView duiHuanView = new DuiHuanView(getActivity());
				v = duiHuanView.getView();
				break;
			case 3:

				v = inflater.inflate(R.layout.nook, null);

				break;
			case 4:
				ViewMore viewMore = new ViewMore(getActivity());
				v = viewMore.getView();
				break;
			// Unreachable while getCount returns 5; it builds the same view as page 4.
			default:
				ViewMore viewMore2 = new ViewMore(getActivity());
				v = viewMore2.getView();
				break;
			}

			return v;
		}
	}
}
