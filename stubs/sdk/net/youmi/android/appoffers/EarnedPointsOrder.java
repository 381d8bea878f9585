/*
 * Stand-in for the 有米 (youmi) offer-wall SDK, which can't be had here: it shows no offers.
 * One order of earned points.
 */
package net.youmi.android.appoffers;

public class EarnedPointsOrder {
	private int points;

	EarnedPointsOrder(int points) {
		this.points = points;
	}

	public int getPoints() {
		return points;
	}
}
