/*
 * Stand-in for the 赢告 (winad) offer-wall SDK, which can't be had here: it shows no offers.
 * points is what the wall holds for the user: zero until a test or a try adds some;
 * getPoints reports it and spendPoints takes from it.
 */
package com.winad.android.offers;

import android.content.Context;

import com.winad.android.offers.parameter.SpendScoreListener;

public class AdManager {
	public static int points = 0;

	public static void init(Context context) {
	}

	public static void setPointUnit(Context context, String unit) {
	}

	public static int getPoints(Context context) {
		return points;
	}

	public static void spendPoints(SpendScoreListener listener, Context context, int amount) {
		if (amount > points) {
			listener.ConsumptionLose("not enough points");
		} else {
			points -= amount;
			listener.ConsumptionSuccess(points);
		}
	}

	public static void showAdOffers(Context context) {
	}
}
