/*
 * Shows a static about screen: the activity only inflates the more_about layout and adds no
 * behavior.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.os.Bundle;

import com.liran.yunzhuan.R;

public class ActAbout extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_about);
	}
}
