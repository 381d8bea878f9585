/*
 * Stand-in for the 易积分 (YjfSDK) offer-wall SDK, which can't be had here: it shows no offers.
 * score is the user's total on the wall: zero until a test or a try adds some;
 * getScore reports it (update type 1) with the change since the last report.
 */
package com.emar.escore.sdk;

import android.content.Context;

import com.emar.escore.sdk.widget.UpdateScordNotifier;

public class YjfSDK {
	public static int score = 0;
	private static int reported = 0;
	private static YjfSDK instance = new YjfSDK();
	private UpdateScordNotifier notifier;

	public static YjfSDK getInstance(Context context, UpdateScordNotifier notifier) {
		if (notifier != null) {
			instance.notifier = notifier;
		}
		return instance;
	}

	public void initInstance() {
	}

	public void getScore() {
		int changed = score - reported;
		reported = score;
		notifier.updateScoreSuccess(1, score, changed, "积分");
	}

	public void showAdlist(Context context, int type) {
	}

	public void recordAppClose() {
	}
}
