/*
 * Handles a daily sign-in. init loads the first stored user and reads the last sign-in day from
 * the SharedPreferences named by ActXiazai.sharePre. The button is enabled only when that day
 * differs from today. A click builds a Lishi record with the current time, type qd_type and the
 * username, then runs QiandaoThread. The reply comes back to handler, which shows a result dialog
 * and records today as the sign-in day.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.net.NetUtil;
import com.norrilia.wdj.thread.QiandaoThread;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ActQianDao extends Activity {
	private TextView qiandao_tv1;
	private TextView qiandao_tv2;
	private TextView qiandao_tv3;
	private TextView qiandao_tv4;
	private TextView qiandao_tv5;
	private TextView qiandao_tv6;
	private TextView qiandao_tv7;
	private TextView qiandao_tv8;
	private Button qiandao_btnQiandao;
	private Yonghu yonghu;
	/**
	 * sdf stamps the outgoing record; sdf1 gives the day-only string used as the stored key and
	 * compared with today, so the check flips at local midnight.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	private AlertDialog dialog;
	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	private String qddate_key = "qiandaodate";
	/**
	 * Sent as the leixing of every sign-in record.
	 */
	private int qd_type = 333;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qiandao);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		init();
	}

	private void init() {
		qiandao_tv1 = (TextView)findViewById(R.id.qiandao_tv1);
		qiandao_tv2 = (TextView)findViewById(R.id.qiandao_tv2);
		qiandao_tv3 = (TextView)findViewById(R.id.qiandao_tv3);
		qiandao_tv4 = (TextView)findViewById(R.id.qiandao_tv4);
		qiandao_tv5 = (TextView)findViewById(R.id.qiandao_tv5);
		qiandao_tv6 = (TextView)findViewById(R.id.qiandao_tv6);
		qiandao_tv7 = (TextView)findViewById(R.id.qiandao_tv7);
		qiandao_tv8 = (TextView)findViewById(R.id.qiandao_tv8);
		qiandao_btnQiandao = (Button)findViewById(R.id.qiandao_btnQiandao);
		qiandao_btnQiandao.setOnClickListener(new OnClickListener1());
		// Needs at least one stored user; an empty list makes get(0) throw.
		yonghu = new YonghuUtil(this).queryYonghu().get(0);
		preferences = this.getSharedPreferences(ActXiazai.sharePre, Context.MODE_PRIVATE);
		// Same preferences file as the reader above, so a date committed here is what the next
		// init compares against.
		editor = this.getSharedPreferences(ActXiazai.sharePre, Context.MODE_PRIVATE).edit();
		// the button is only enabled if no sign-in was stored for today
		if(!sdf1.format(new Date()).equals(preferences.getString(qddate_key, "-1")))
		{
			qiandao_btnQiandao.setText("签到");
			qiandao_btnQiandao.setEnabled(true);
		}
	}

	class OnClickListener1 implements View.OnClickListener {
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.qiandao_btnQiandao:
				// Disabled at once to block repeat taps; it is re-enabled only on the isok
				// failure, a "-1" reply or result "3".
				qiandao_btnQiandao.setEnabled(false);
				Lishi lishi = new Lishi();
				lishi.setCreatetime(sdf.format(new Date()));
				lishi.setLeixing(qd_type);
				lishi.setUsername(yonghu.getUsername());
				if(!new NetUtil(ActQianDao.this).isok())
				{
					Toast.makeText(ActQianDao.this, "错误IM,请联系管理员", Toast.LENGTH_LONG).show();
					qiandao_btnQiandao.setEnabled(true);
				}else
				{
					Thread thread = new Thread(new QiandaoThread(ActQianDao.this,lishi,handler));
					thread.start();
				}
				
				
				
				break;
			}
		}
	}
	private String tag = "ActQianDao";
	private Handler handler = new Handler(){
		public void handleMessage(Message msg)
		{
			String msgstr = msg.obj.toString();
			Log.i(tag, "签到返回:"+msgstr);
			// After this toast the JSON parse of "-1" throws and is caught, so no date is stored
			// and the button stays usable on the next visit.
			if(msgstr.equals("-1"))
			{
				Toast.makeText(ActQianDao.this, "网络错误", Toast.LENGTH_LONG).show();
				qiandao_btnQiandao.setEnabled(true);
			}
			try {
				JSONObject jsonObject = new JSONObject(msgstr);
				
				if(jsonObject.getString("result").equals("3"))
				{
					showDialog("今天已经领取过了哦", "领取失败");
					qiandao_btnQiandao.setEnabled(true);
				}else if(jsonObject.getString("result").equals("1"))
				{
					int num = jsonObject.getInt("num");
					int shengyunum = jsonObject.getInt("shengyunum");
					int score = jsonObject.getInt("score");
					// shengyunum of 0 means no more consecutive days are needed, so the shorter
					// message without the streak count is shown.
					if(shengyunum==0)
					{
						showDialog("今日获得"+score+"云币", "签到成功");
					}else{
						showDialog("今日获得"+score+"云币,已连续领取"+num+"天,再连续领"+shengyunum+"天就能获得大礼，加油哦", "签到成功");
					}
				}
				// Reached for every reply that parses as JSON, whatever its result, so any such
				// reply marks today as signed in.
				editor.putString(qddate_key, sdf1.format(new Date()));
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Builds a single-button dialog and keeps it in dialog, replacing any earlier reference.
	 */
	private void showDialog(String message,String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setNegativeButton("确定", null);
		dialog = builder.create();
		dialog.show();
	}
}
