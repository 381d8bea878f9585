/*
 * Stand-in for the 赢告 (winad) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback of spending points.
 */
package com.winad.android.offers.parameter;

public interface SpendScoreListener {
	void ConsumptionLose(String error);

	void ConsumptionSuccess(int points);
}
