/*
 * Stand-in for the 大头鸟 (datouniao) offer-wall SDK, which can't be had here: it shows no offers.
 * Keeps the notifier and the user that AppConnect reads.
 */
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	ReceiveNotifier receiveNotifier;
	String clientUserID;

	public void setAppID(String appID) {
	}

	public void setSecretKey(String secretKey) {
	}

	public void setCtx(Context ctx) {
	}

	public void setReceiveNotifier(ReceiveNotifier receiveNotifier) {
		this.receiveNotifier = receiveNotifier;
	}

	public void setClientUserID(String clientUserID) {
		this.clientUserID = clientUserID;
	}
}
