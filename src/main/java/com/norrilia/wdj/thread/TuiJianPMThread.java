package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norrilia.wdj.net.HttpConUtils;

/**
 * 推荐排名线程
 * 
 */
public class TuiJianPMThread implements Runnable {

	private Context context;

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	public TuiJianPMThread(Context context, Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		// msg.what is 200. A null ranking result posts nothing, so the handler sees only non-null
		// text.
		String result = conUtils.queryBenZhouTuijianPaiHang();
		if (result != null) {
			Log.i("tuijianpaihangzhi1", result);
			Message msg = handler.obtainMessage();
			msg.what = 200;
			msg.obj = result;
			handler.sendMessage(msg);
		}
	}

}
