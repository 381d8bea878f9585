/*
 * Stand-in for the 大头鸟 (datouniao) offer-wall SDK, which can't be had here: it shows no offers.
 * The callback that receives the points the wall gives.
 */
package com.datouniao.AdPublisher;

public interface ReceiveNotifier {
	void GetReceiveResponse(String name, float shuliang, float zongliang, String dingdanid);
}
