/*
 * Asks the server to build an apk for the given Yonghu through makeApk on a worker thread. It
 * sends the reply, null or not, to the Handler with what set to 1.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;

/**
 * 生成apk的线程
 * 
 */
public class MakeApkThread implements Runnable {

	private Context context;
	private Yonghu yonghu;

	public MakeApkThread(Context context, Yonghu user) {
		super();
		this.context = context;
		this.yonghu = user;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	/**
	 * run() reports through this handler.
	 */
	public MakeApkThread(Context context, Yonghu user, Handler handler) {
		super();
		this.context = context;
		this.yonghu = user;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = conUtils.makeApk(yonghu);
		Message msg = handler.obtainMessage();
		// what = 1 marks a build reply. QueryApkThread uses 2, so a handler shared by both can
		// tell them apart.
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}

}
