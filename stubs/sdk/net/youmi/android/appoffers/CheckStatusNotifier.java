/*
 * Stand-in for the 有米 (youmi) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback of a status check; this stand-in makes none.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public interface CheckStatusNotifier {
	void onCheckStatusConnectionFailed(Context context);

	void onCheckStatusResponse(Context context, boolean isAppInvalid, boolean isInTestMode,
			boolean isDeviceInvalid);
}
