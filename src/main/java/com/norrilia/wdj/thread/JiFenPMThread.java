/*
 * Fetches this week's points ranking on a worker thread through queryBenZhouJifenPaiHang. When the
 * reply is not null, it sends it to the Handler as msg.obj with what set to 100; a null reply
 * sends nothing.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norrilia.wdj.net.HttpConUtils;

/**
 * 积分排名线程
 * 
 */
public class JiFenPMThread implements Runnable {

	private Context context;

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	public JiFenPMThread(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = conUtils.queryBenZhouJifenPaiHang();
		if (result != null) {
			Log.i("jifenpaihangzhi1", result);
			Message msg = handler.obtainMessage();
			// what = 100 is the code the receiving handler sees for a ranking reply.
			msg.what = 100;
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

}
