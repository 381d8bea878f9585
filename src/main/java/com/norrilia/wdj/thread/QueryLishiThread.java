/*
 * Queries history records matching the given Lishi through queryLishi on a worker thread. It sends
 * the reply, including null, to the Handler as msg.obj with what set to 100.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.net.HttpConUtils;

/**
 * 查询历史记录
 * 
 */
public class QueryLishiThread implements Runnable {

	private Context context;

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	private Lishi lishi;

	public QueryLishiThread(Context context, Handler handler, Lishi lishi) {
		super();
		this.context = context;
		this.handler = handler;
		this.lishi = lishi;
	}

	@Override
	public void run() {
		String result = conUtils.queryLishi(lishi);
		Message msg = handler.obtainMessage();
		// what = 100 is the code the receiving handler sees for a history reply; no null check
		// comes before the send.
		msg.what = 100;
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
