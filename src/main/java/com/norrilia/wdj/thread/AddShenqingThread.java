/*
 * Sends a Shenqing trial application to the server on a worker thread through
 * HttpConUtils.addShenqing and forwards a non-null reply string to the Handler as msg.obj, with
 * what left at 0.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norrilia.wdj.model.Shenqing;
import com.norrilia.wdj.net.HttpConUtils;

/**
 * 申请试玩的提交线程
 * 
 */
public class AddShenqingThread implements Runnable {

	private Handler handler;

	public AddShenqingThread(Context context, Shenqing shenqing) {
		super();
		this.context = context;
		this.shenqing = shenqing;
	}

	private Context context;
	private Shenqing shenqing;

	private HttpConUtils conUtils = new HttpConUtils();

	/**
	 * run() reports through the handler supplied here.
	 */
	public AddShenqingThread(Context context, Shenqing shenqing, Handler handler) {
		super();
		this.context = context;
		this.shenqing = shenqing;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = conUtils.addShenqing(shenqing);
		// A null reply is dropped with no message, so the handler hears nothing in that case.
		if (result != null) {
			Log.i("yunzhuan", result);
			Message msg = handler.obtainMessage();
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

}
