/*
 * Stand-in for the 有米 (youmi) offer-wall SDK, which can't be had here: it shows no offers.
 * The user the points belong to is not kept.
 */
package net.youmi.android.appoffers;

public class YoumiPointsManager {
	public static void setUserID(String userID) {
	}
}
