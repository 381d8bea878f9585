/*
 * Stand-in for the 米积分 (miji) offer-wall SDK, which can't be had here: it shows no offers.
 * points is what the wall holds for the user: zero until a test or a try adds some;
 * getPoints reports it and spendPoints takes from it.
 */
package com.miji;

import android.content.Context;

public class MijiConnect {
	public static int points = 0;
	private static MijiConnect instance = new MijiConnect();
	private String currencyName = "";

	public static void requestConnect(Context context, String appId, String currencyName) {
		instance.currencyName = currencyName;
	}

	public static MijiConnect getInstance() {
		return instance;
	}

	public void showOffers() {
	}

	public void getPoints(MijiNotifier notifier) {
		notifier.getUpdatePoints(currencyName, points);
	}

	public void spendPoints(int amount, MijiSpendPointsNotifier notifier) {
		if (amount > points) {
			notifier.getSpendPointsResponseFailed("not enough points");
		} else {
			points -= amount;
			notifier.getSpendPointsResponse(currencyName, points);
		}
	}
}
