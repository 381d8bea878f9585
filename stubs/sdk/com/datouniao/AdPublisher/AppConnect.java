/*
 * Stand-in for the 大头鸟 (datouniao) offer-wall SDK, which can't be had here: it shows no offers.
 * points is what the wall holds for the user: zero until a test or a try adds some;
 * showing the offers hands it to the ReceiveNotifier as one order.
 */
package com.datouniao.AdPublisher;

public class AppConnect {
	public static float points = 0;
	private static float zongliang = 0;
	private static int orders = 0;
	private AppConfig config;

	public static AppConnect getInstance(AppConfig config) {
		AppConnect connect = new AppConnect();
		connect.config = config;
		return connect;
	}

	public void ShowAdsOffers() {
		if (points > 0 && config.receiveNotifier != null) {
			float shuliang = points;
			points = 0;
			zongliang += shuliang;
			orders++;
			config.receiveNotifier.GetReceiveResponse("积分", shuliang, zongliang,
					config.clientUserID + "-" + orders);
		}
	}

	public void finalize() {
	}
}
