/*
 * Shows the signed-in user's profile and point totals fetched from the server. getView inflates
 * the layout, binds its views into fields and starts QueryMeThread, whose reply comes back as a
 * JSON string on the shared handler. The refresh button runs the same query again through that
 * handler and stays disabled until a reply arrives. Tapping the top row opens the history screen.
 */
package com.norrilia.wdj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.ActLishi;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.thread.QueryMeThread;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class InfoView {
	private Context context;
	private LayoutInflater inflater;
	private View v;
	/**
	 * Shared by the first load and every refresh; it is assigned in getView, before any click can
	 * reach OnClick.
	 */
	Handler handler;
	private Button info_btnmakeApk;
	private RelativeLayout info_relLay1;
	private TextView info_id;
	private TextView info_name;
	private TextView info_username;
	private TextView info_jifenzong;
	private TextView info_addjifencount;
	private TextView info_addshenqingcount;
	private TextView info_tuiguangshu;
	private TextView info_apkurl;
	private Button info_shuaxin;
	private SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private String tag = "";
	private Yonghu yonghu;
	public InfoView(Context context, Yonghu yonghu) {
		this.context = context;
		this.yonghu=yonghu;
		inflater = LayoutInflater.from(context);
	}

	public View getView() {
		OnClick click1 = new OnClick();
		v = inflater.inflate(R.layout.info, null);
		
		info_username = (TextView) v.findViewById(R.id.info_username);
		info_id = (TextView) v.findViewById(R.id.info_id);
		info_name = (TextView) v.findViewById(R.id.info_name);
		info_jifenzong = (TextView) v.findViewById(R.id.info_jifenzong);
		info_addjifencount = (TextView) v.findViewById(R.id.info_addjifencount);
		info_addshenqingcount = (TextView) v.findViewById(R.id.info_addshenqingcount);
		info_tuiguangshu = (TextView) v.findViewById(R.id.info_tuiguangshu);
		info_shuaxin = (Button) v.findViewById(R.id.info_shuaxin);
		info_shuaxin.setOnClickListener(click1);
		info_relLay1=(RelativeLayout)v.findViewById(R.id.info_relLay1);
		info_relLay1.setOnClickListener(click1);
		// 获取网络数据
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Expects a non-null msg.obj whose text is a JSON object.
				String msgstr=msg.obj.toString();
				Log.d(tag,"进入看我界面:"+msg);
				// Re-enabled before parsing, so a reply that fails to parse still unlocks refresh.
				info_shuaxin.setEnabled(true);
				try {
					// Fields are set in order and any missing key throws; views filled before that
					// key keep their new text, the later ones keep their old text, and the error
					// is only printed.
					JSONObject jsonObject = new JSONObject(msgstr);
					
					info_username.setText(jsonObject.get("username")
							.toString());
					info_id.setText(jsonObject.get("id")
							.toString());
					
					info_name.setText(jsonObject.get("name")
							.toString());
					info_jifenzong
							.setText(jsonObject
									.getString("jifenzong"));
					info_addjifencount
							.setText(jsonObject
									.getString("addjifencount"));
					info_addshenqingcount
							.setText(jsonObject
									.getString("addshenqingcount"));
					info_tuiguangshu
							.setText(jsonObject
									.getString("tuiguangshu"));
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Started after the handler is assigned, so the reply always has a handler to reach.
		Thread th = new Thread(new QueryMeThread(context, yonghu, handler));
		th.start();
		
		return v;
	}
	/**
	 * A single listener serves both clickable views and tells them apart by view id.
	 */
	class OnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.info_shuaxin) {
				// Disabled here and re-enabled only in handleMessage, which limits refresh to one
				// query at a time.
				info_shuaxin.setEnabled(false);
				Thread th = new Thread(new QueryMeThread(context, yonghu,
						handler));
				th.start();
			}
			if (v.getId() == R.id.info_relLay1) {
				Intent intent=new Intent(context, ActLishi.class);
				context.startActivity(intent);
			}
		}
	}

}
