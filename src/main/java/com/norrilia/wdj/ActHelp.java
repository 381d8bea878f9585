package com.norrilia.wdj;

import android.app.Activity;
import android.os.Bundle;

import com.liran.yunzhuan.R;

/**
 * 帮助
 * 
 */
public class ActHelp extends Activity {

	/**
	 * Static help page; all content comes from the help layout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
