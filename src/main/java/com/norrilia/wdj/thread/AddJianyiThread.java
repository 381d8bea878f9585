/*
 * Submits a Jianyi suggestion off the main thread through HttpConUtils.addJianyi and removes every
 * double quote from the reply. It shows a network-error toast when the reply is null or "-1". In
 * both cases it then sends the cleaned reply, which may be null, to the Handler as msg.obj.
 */
package com.norrilia.wdj.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.norrilia.wdj.model.Jianyi;
import com.norrilia.wdj.net.HttpConUtils;

/**
 * 提交建议的线程
 * 
 */
public class AddJianyiThread implements Runnable {

	private Context context;
	private Jianyi jianyi;

	public AddJianyiThread(Context context, Jianyi jianyi, Handler handler) {
		super();
		this.context = context;
		this.jianyi = jianyi;
		this.handler = handler;
	}

	private HttpConUtils conUtils = new HttpConUtils();

	private Handler handler;

	@Override
	public void run() {
		String result = conUtils.addJianyi(jianyi);
		if (result != null) {
			// Stripping quotes lets a quoted reply match the check below, e.g. "\"-1\"" becomes
			// "-1".
			result = result.replaceAll("\"", "");
		}
		if (result == null || result.equals("-1")) {
			// The toast is shown through the handler, on the thread that made it.
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(context, "网络错误", Toast.LENGTH_LONG).show();
				}
			});
		}
		// This is sent whether or not the toast was shown, so the handler also receives null or
		// "-1" on failure.
		Message msg = handler.obtainMessage();
		msg.obj = result;
		handler.sendMessage(msg);
		Log.i("return", "--------------" + result);
	}

}
