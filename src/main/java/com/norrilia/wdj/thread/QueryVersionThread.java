/*
 * Fetches the app version on a worker thread through queryVersion and sends the reply, including
 * null, to the Handler as msg.obj with what set to 100.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norrilia.wdj.net.HttpConUtils;

/**
 * 查询程序版本的线程
 * 
 */
public class QueryVersionThread implements Runnable {

	private Context context;

	public QueryVersionThread(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	@Override
	public void run() {
		String result = conUtils.queryVersion();
		Message msg = handler.obtainMessage();
		// what = 100 is the code the receiving handler sees for a version reply.
		msg.what = 100;
		msg.obj = result;
		handler.sendMessage(msg);
		Log.i("return", "--------------" + result);
	}

}
