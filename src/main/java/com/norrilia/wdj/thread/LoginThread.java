/*
 * Sends the Yonghu login request through HttpConUtils.login on a worker thread. It passes the
 * reply string, null included, to the Handler as msg.obj, with what left at its default of 0.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;

/**
 * 登录线程
 * 
 */
public class LoginThread implements Runnable {

	private Context context;

	private HttpConUtils conUtils = new HttpConUtils();

	public LoginThread(Context context, Yonghu user) {
		super();
		this.context = context;
		this.yonghu = user;
	}

	private Yonghu yonghu;
	private Handler handler;

	/**
	 * run() posts its result to the handler given here.
	 */
	public LoginThread(Context context, Yonghu user, Handler handler) {
		super();
		this.context = context;
		this.yonghu = user;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = conUtils.login(yonghu);
		// The reply is not checked, so a null result from login reaches the handler as a null obj.
		Message msg = handler.obtainMessage();
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
