/*
 * Registers the given Yonghu through HttpConUtils.zhuce on a worker thread. It passes the reply
 * string, null included, to the Handler as msg.obj with what left at 0, then logs it.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;

/**
 * 注册的线程
 * 
 */
public class ZhuCeThread implements Runnable {

	private Context context;
	private Yonghu yonghu;

	public ZhuCeThread(Context context, Yonghu user) {
		super();
		this.context = context;
		this.yonghu = user;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	/**
	 * run() posts to the handler supplied here.
	 */
	public ZhuCeThread(Context context, Yonghu user, Handler handler) {
		super();
		this.context = context;
		this.yonghu = user;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = conUtils.zhuce(yonghu);
		Message msg = handler.obtainMessage();
		msg.obj = result;
		handler.sendMessage(msg);
		// The log runs after the message is queued, so it does not delay delivery to the handler.
		Log.i("return", "--------------" + result);
	}

}
