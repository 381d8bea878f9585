/*
 * Reads device and network facts from system services through the Context given at construction:
 * connectivity, Wi-Fi, telephony and the package manager. Each call queries the service afresh, so
 * nothing is cached between calls. isok checks only the IMEI, and the ad-wall tests rely on it
 * before points are sent. getYonghu reads the saved account through YonghuUtil.
 */
package com.norrilia.wdj.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.norrilia.wdj.model.YCell;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;

import java.util.List;

/**
 * 网络和设备信息
 */
public class NetUtil {

	private Context context;

	public NetUtil(Context context) {
		this.context = context;
	}

	private TelephonyManager tm() {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	// 是否联网
	public boolean lianwang() {
		NetworkInfo info = activeNetwork();
		// A null network info means no network is active, which counts as offline.
		return info != null && info.isConnected();
	}

	// 设备有IMEI才能使用
	public boolean isok() {
		String imei = getIMEI();
		// A null or empty IMEI makes this return false.
		return imei != null && !imei.equals("");
	}

	public String getMac() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getMacAddress();
	}

	public String getIMEI() {
		return tm().getDeviceId();
	}

	public String getIMSI() {
		return tm().getSubscriberId();
	}

	// 当前版本 versionName
	public String getBanben() {
		try {
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	// 基站信息，没有时返回 null
	public YCell getCellInfo(Context context) {
		// Uses the context argument, not the one held by this object.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getNetworkOperator();
		CellLocation cellLocation = tm.getCellLocation();
		// Only a GSM cell location with an operator code of at least five characters gives a
		// result. Any other location type, a null location or a shorter code returns null.
		if (!(cellLocation instanceof GsmCellLocation) || operator == null
				|| operator.length() < 5) {
			return null;
		}
		GsmCellLocation location = (GsmCellLocation) cellLocation;
		YCell cell = new YCell();
		cell.CID = location.getCid();
		cell.LAC = location.getLac();
		// The code is split after its third character: "12345" gives MCCMNC 12345, MCC 123 and MNC
		// 45. A non-numeric code would throw NumberFormatException here.
		cell.MCCMNC = Integer.parseInt(operator);
		cell.MCC = Integer.parseInt(operator.substring(0, 3));
		cell.MNC = Integer.parseInt(operator.substring(3));
		return cell;
	}

	public String getNetworkType() {
		NetworkInfo info = activeNetwork();
		// No active network gives "" instead of a type name.
		return info == null ? "" : info.getTypeName();
	}

	// 保存的用户
	public Yonghu getYonghu() {
		List<Yonghu> yhs = new YonghuUtil(context).queryYonghu();
		// Only the first stored user counts; an empty table gives null.
		return yhs.size() > 0 ? yhs.get(0) : null;
	}
}
