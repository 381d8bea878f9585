/*
 * Stand-in for the 万普 (waps) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback of a points query or spend.
 */
package com.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
