/*
 * Shows an app detail screen from its layout, keeps a reference to the gallery view, and closes
 * itself when the back view is tapped.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;

import com.liran.yunzhuan.R;

/**
 * 应用详情
 * 
 * 
 */
public class ActAppDetail extends Activity {
	Gallery gallerySh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appdetail);
		gallerySh=(Gallery) findViewById(R.id.activity_appdetail_gallery);
		findViewById(R.id.activity_appdetail_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing removes this screen, returning to whichever activity started it.
				finish();
			}
		});
	}
	
}
