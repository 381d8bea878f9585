/*
 * Runs a check-in on a worker thread. When NetUtil reports a connection, it fills the Lishi with
 * the MAC, IMEI, IMSI and banben, sends it through HttpConUtils.qiandao, and passes the reply to
 * the Handler as msg.obj with what set to 1. Offline, nothing is sent and no message arrives.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.net.HttpConUtils;
import com.norrilia.wdj.net.NetUtil;

/**
 * 签到的线程
 * 
 */
public class QiandaoThread implements Runnable {

	private Context context;
	private Lishi lishi;

	public QiandaoThread(Context context, Lishi lishi) {
		super();
		this.context = context;
		this.lishi = lishi;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	public QiandaoThread(Context context, Lishi lishi, Handler handler) {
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
			// The device fields are set on the caller's Lishi before the request, so they stay on
			// that object.
			lishi.setMac(mac);
			lishi.setImei(util.getIMEI());
			lishi.setImsi(util.getIMSI());
			lishi.setBanben(util.getBanben());
			String result = conUtils.qiandao(lishi);
			Message msg = handler.obtainMessage();
			// what = 1 is the code the receiving handler sees for a check-in reply.
			msg.what = 1;
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

}
