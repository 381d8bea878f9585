/*
 * Stand-in for the 有米 (youmi) offer-wall SDK, which can't be had here: it shows no offers.
 * points is what the wall holds for the user: zero until a test or a try adds some;
 * showing the offers hands it to the EarnedPointsNotifier as one order.
 */
package net.youmi.android.appoffers;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class YoumiOffersManager {
	public static int points = 0;

	public static void init(Context context, String appId, String appSecret) {
	}

	public static void checkStatus(Context context, CheckStatusNotifier notifier) {
	}

	public static void showOffers(Context context, int type, EarnedPointsNotifier notifier) {
		if (points > 0) {
			List<EarnedPointsOrder> orders = new ArrayList<EarnedPointsOrder>();
			orders.add(new EarnedPointsOrder(points));
			points = 0;
			notifier.onEarnedPoints(context, orders);
		}
	}
}
