/*
 * Queries the user's own profile on a worker thread. It first stamps the Yonghu with the device
 * MAC, IMSI and banben from NetUtil, then calls HttpConUtils.queryMe and passes the reply to the
 * Handler as msg.obj. There is no connectivity check, so the request is attempted offline as well.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;
import com.norrilia.wdj.net.NetUtil;

/**
 * 查询个人信息的线程
 * 
 */
public class QueryMeThread implements Runnable {

	private Context context;
	private Yonghu yonghu;

	public QueryMeThread(Context context, Yonghu user) {
		super();
		this.context = context;
		this.yonghu = user;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	/**
	 * run() sends its result to the handler given here.
	 */
	public QueryMeThread(Context context, Yonghu user, Handler handler) {
		super();
		this.context = context;
		this.yonghu = user;
		this.handler = handler;
	}

	@Override
	public void run() {
		NetUtil util = new NetUtil(context);
		// Only MAC, IMSI and banben are set here, not IMEI, and they overwrite any values already
		// on the caller's Yonghu.
		yonghu.setMac(util.getMac());
		yonghu.setImsi(util.getIMSI());
		yonghu.setBanben(util.getBanben());
		String result = conUtils.queryMe(yonghu);
		// The reply is forwarded as is, null included, with what left at 0.
		Message msg = handler.obtainMessage();
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
