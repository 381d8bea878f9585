/*
 * Stand-in for the appjoy (uucun) offer-wall SDK, which can't be had here: it shows no offers.
 * points is what the wall holds for the user: zero until a test or a try adds some;
 * getPoints reports it and spendPoints takes from it.
 */
package com.uucun.adsdk;

import android.content.Context;

public class UUAppConnect {
	public static int points = 0;
	private static UUAppConnect instance = new UUAppConnect();

	public static UUAppConnect getInstance(Context context) {
		return instance;
	}

	public void initSdk() {
	}

	public void showOffers() {
	}

	public void getPoints(UpdatePointListener listener) {
		listener.onSuccess("积分", points);
	}

	public void spendPoints(int amount, UpdatePointListener listener) {
		if (amount > points) {
			listener.onError("not enough points");
		} else {
			points -= amount;
			listener.onSuccess("积分", points);
		}
	}

	public void exitSdk() {
	}
}
