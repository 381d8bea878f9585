/*
 * Stand-in for the 万普 (waps) offer-wall SDK, which can't be had here: it shows no offers.
 * points is what the wall holds for the user: zero until a test or a try adds some;
 * getPoints reports it and spendPoints takes from it.
 */
package com.waps;

import android.content.Context;

public class AppConnect {
	public static int points = 0;
	private static AppConnect instance = new AppConnect();

	public static AppConnect getInstance(String appId, String channel, Context context) {
		return instance;
	}

	public static AppConnect getInstance(Context context) {
		return instance;
	}

	public void showOffers(Context context) {
	}

	public void getPoints(UpdatePointsNotifier notifier) {
		notifier.getUpdatePoints("积分", points);
	}

	public void spendPoints(int amount, UpdatePointsNotifier notifier) {
		if (amount > points) {
			notifier.getUpdatePointsFailed("not enough points");
		} else {
			points -= amount;
			notifier.getUpdatePoints("积分", points);
		}
	}

	public void finalize() {
	}
}
