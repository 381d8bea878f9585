/*
 * Runs on a worker thread to submit a points record for the device. When NetUtil reports a
 * connection, it fills the Lishi with the MAC, IMEI, IMSI and banben, sends it through
 * HttpConUtils.addJifen, and passes the reply string to the Handler as msg.obj. With no connection
 * nothing is sent and no message arrives.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.net.HttpConUtils;
import com.norrilia.wdj.net.NetUtil;

/**
 * 积分的线程
 * 
 */
public class AddJiFenThread implements Runnable {

	private Context context;
	private Lishi lishi;

	public AddJiFenThread(Context context, Lishi lishi) {
		super();
		this.context = context;
		this.lishi = lishi;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	/**
	 * run() posts its result to the handler given here, so callers that need the reply use this
	 * constructor.
	 */
	public AddJiFenThread(Context context, Lishi lishi, Handler handler) {
		super();
		this.context = context;
		this.lishi = lishi;
		this.handler = handler;
	}

	@Override
	public void run() {
		NetUtil util = new NetUtil(context);
		boolean net = util.lianwang();
		if (net) {// 手机可以上网
			String mac = util.getMac();
			// The device fields are written into the caller's Lishi before the request, so that
			// object keeps them after run() ends.
			lishi.setMac(mac);
			lishi.setImei(util.getIMEI());
			lishi.setImsi(util.getIMSI());
			lishi.setBanben(util.getBanben());
			String result = conUtils.addJifen(lishi);
			// msg.what stays at the obtained message's default of 0, so a receiver can identify
			// this reply only by its obj.
			Message msg = handler.obtainMessage();
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

}
