/*
 * Stand-in for the 米积分 (miji) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback of spending points.
 */
package com.miji;

public interface MijiSpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
