/*
 * Collects device details on a worker thread and sends them in one call to HttpConUtils.first.
 * Before the call it writes the OS version, screen resolution, cell MCCMNC, cell ID and LAC,
 * manufacturer plus product name, network type and phone type into the given ErWai. The value
 * returned by first() is not read, and nothing is posted to a Handler, so the caller gets no
 * result back.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norrilia.wdj.model.ErWai;
import com.norrilia.wdj.model.YCell;
import com.norrilia.wdj.net.HttpConUtils;
import com.norrilia.wdj.net.NetUtil;

/**
 * 第一次执行程序的线程
 * 
 */
public class FirstThread implements Runnable {

	private Context context;
	private ErWai erWai;

	public FirstThread(Context context, ErWai erWai) {
		super();
		this.context = context;
		this.erWai = erWai;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	public FirstThread(Context context, ErWai erWai, Handler handler) {
		super();
		this.context = context;
		this.erWai = erWai;
		this.handler = handler;
	}

	@Override
	public void run() {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获得wifi管理器
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// 设置分辨率
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		NetUtil util = new NetUtil(context);
		erWai.setOs_version(util.getOsVersion());
		// The metrics come from the default display of the window manager, in pixels.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// The resolution is width then height joined by "x", e.g. 720 and 1280 give "720x1280".
		String resolution = displayMetrics.widthPixels + "x"
				+ displayMetrics.heightPixels;
		erWai.setResolution(resolution);
		YCell cell = util.getCellInfo(context);
		// When getCellInfo returns null, all three cell fields become empty strings. Otherwise
		// each number is turned into a string by concatenation with "".
		erWai.setMccmnc((cell == null) ? "" : cell.MCCMNC + "");
		erWai.setCellid((cell == null) ? "" : cell.CID + "");
		erWai.setLac((cell == null) ? "" : cell.LAC + "");
		// The two names are joined with no separator between them.
		erWai.setDevicename(Build.MANUFACTURER + Build.PRODUCT);
		erWai.setNetwork(util.getNetworkType());
		// getPhoneType returns an int constant, which is stored as its decimal string.
		erWai.setPhonetype(tm.getPhoneType() + "");
		conUtils.first(erWai);
	}

}
