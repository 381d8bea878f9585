/*
 * Stand-in for the 易积分 (YjfSDK) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback that receives the score.
 */
package com.emar.escore.sdk.widget;

public interface UpdateScordNotifier {
	void updateScoreSuccess(int updateType, int currentScore, int changedScore, String scoreUnit);

	void updateScoreFailed(int errorType, int errorCode, String message);
}
