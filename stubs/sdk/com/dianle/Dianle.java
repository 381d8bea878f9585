/*
 * Stand-in for the 点乐 (dianle) offer-wall SDK, which can't be had here: it shows no offers.
 * Its points are settled by the wall itself; nothing is reported to the app.
 */
package com.dianle;

import android.content.Context;

public class Dianle {
	public static void initDianleContext(Context context, String appId) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setCurrentUserID(String userId) {
	}

	public static void showOffers() {
	}
}
