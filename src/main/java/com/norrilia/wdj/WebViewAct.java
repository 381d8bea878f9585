/*
 * Shows a full-screen WebView created in code that loads a page from the app server for the first
 * user saved in the local database.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.net.HttpConUtils;
import com.norrilia.wdj.net.NetUtil;

/**
 * 深度云赚：在网页中打开服务器为当前用户准备的深度任务
 * 
 */
public class WebViewAct extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);
		Yonghu yonghu = new NetUtil(this).getYonghu();
		// Uri.encode escapes the username, so characters such as spaces or & cannot break the
		// query string.
		webView.loadUrl(new HttpConUtils().url + "/yunzhuan/shendu.jsp?username="
				+ Uri.encode(yonghu.getUsername()));
	}
}
