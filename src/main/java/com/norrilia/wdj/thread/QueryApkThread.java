/*
 * Queries the apk for the given Yonghu through queryApk on a worker thread. It sends the reply,
 * null or not, to the Handler as msg.obj with what set to 2.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;

/**
 * 查询apk的线程
 * 
 */
public class QueryApkThread implements Runnable {

	private Context context;
	private Yonghu yonghu;

	public QueryApkThread(Context context, Yonghu user) {
		super();
		this.context = context;
		this.yonghu = user;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	/**
	 * run() posts to the handler supplied here.
	 */
	public QueryApkThread(Context context, Yonghu user, Handler handler) {
		super();
		this.context = context;
		this.yonghu = user;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = conUtils.queryApk(yonghu);
		Message msg = handler.obtainMessage();
		// what = 2 separates this reply from MakeApkThread's what = 1 when both share one handler.
		msg.what = 2;
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
