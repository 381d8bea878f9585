/*
 * Stand-in for the 米积分 (miji) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback of a points query.
 */
package com.miji;

public interface MijiNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
