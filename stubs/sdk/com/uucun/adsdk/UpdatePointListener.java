/*
 * Stand-in for the appjoy (uucun) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback of a points query or spend.
 */
package com.uucun.adsdk;

public interface UpdatePointListener {
	void onSuccess(String currencyName, int pointTotal);

	void onError(String error);
}
