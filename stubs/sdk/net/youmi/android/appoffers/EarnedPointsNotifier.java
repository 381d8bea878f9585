/*
 * Stand-in for the 有米 (youmi) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback that receives the orders of earned points.
 */
package net.youmi.android.appoffers;

import android.content.Context;

import java.util.List;

public interface EarnedPointsNotifier {
	void onEarnedPoints(Context context, List pointsList);
}
