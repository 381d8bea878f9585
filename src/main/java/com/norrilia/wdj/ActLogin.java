/*
 * Runs the login screen. onCreate optionally starts the UmsAgent reporting calls, binds the views,
 * writes the device ID to a text file under /sdcard, and closes the screen when NetUtil.lianwang()
 * is false. A locally stored user opens MainActivity directly. Otherwise the login button checks
 * the input, fills the shared Yonghu with IMEI and MAC, and runs LoginThread on a new thread. The
 * server reply comes back through handler on the main thread. There it becomes a toast, and on
 * success the user is saved and MainActivity opens.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.liran.yunzhuan.R;
import com.wbtech.jkums.UmsAgent;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.net.NetUtil;
import com.norrilia.wdj.thread.LoginThread;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActLogin extends Activity {
	private Button btnZhuce;
	private EditText etUsername;
	private EditText etPwd;
	private Button btnLogin;
	TelephonyManager tm;
	/**
	 * Shared between the click listener and handler: credentials, IMEI and MAC are set before the
	 * thread starts, and ip, name and shangjia are added in handler on success.
	 */
	Yonghu yonghu = new Yonghu();
	Intent intent;

	private String tag = "ActLogin";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		Log.i(tag, "JKSDK:"+MainActivity.JK_SDK);
		if(MainActivity.JK_SDK)
		{
		 	UmsAgent.setBaseURL();
	        UmsAgent.onError(this);
	        UmsAgent.setDefaultReportPolicy(this, 1);
	        UmsAgent.postClientData(this);  
		}
        // initView must run before write(), because write() reads tm, which initView sets.
        initView();
        write();
        // No listeners are attached on this path; the screen only shows a toast and finishes.
        if(!new NetUtil(this).lianwang())
        {
        	Toast.makeText(this, "本应用需要联网才能访问，请先连接网络", Toast.LENGTH_LONG).show();
        	finish();
        }else{
        	YonghuUtil yuser = new YonghuUtil(this);
		List<Yonghu> yhs = yuser.queryYonghu();
		// Any non-empty stored user list counts as already logged in.
		if (yhs !=null && yhs.size()>0) {
			gotoMain();
		}
		btnLogin.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(!new NetUtil(ActLogin.this).isok())
				{
					Toast.makeText(ActLogin.this, "错误IM,请联系管理员", Toast.LENGTH_LONG).show();
				}else{
					// Disabled so a second login can't start while one is running; each failed
					// check below re-enables it, and the thread path re-enables it in handler.
					btnLogin.setEnabled(false);
					// Lengths are taken after trim, so "  abc " counts as 3 and is rejected as too
					// short.
					if(etUsername.getText().toString().trim().length()<4)
					{
						Toast.makeText(ActLogin.this, "用户名不能小于4位", Toast.LENGTH_LONG).show();
						btnLogin.setEnabled(true);
					}else if(etUsername.getText().toString().trim().length()>20)
					{
						Toast.makeText(ActLogin.this, "用户名不能大于20位", Toast.LENGTH_LONG).show();
						btnLogin.setEnabled(true);
					}else if(etPwd.getText().toString().trim().length()<6){
						Toast.makeText(ActLogin.this, "密码不能小于6位", Toast.LENGTH_LONG).show();
						btnLogin.setEnabled(true);
					}else{
						yonghu.setUsername(etUsername.getText().toString().trim());
						yonghu.setPassword(etPwd.getText().toString().trim());
						yonghu.setImei(tm.getDeviceId());
						String mac = new NetUtil(getApplicationContext()).getMac();
						yonghu.setMac(mac);
						// LoginThread posts the reply to handler, which was created on the main
						// thread, so handleMessage runs there and may touch views.
						Thread thread = new Thread(new LoginThread(ActLogin.this,yonghu,handler));
						thread.start();
					}
				}
			}
		});
		btnZhuce.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				intent = new Intent(ActLogin.this, ActZhuce.class);
				startActivity(intent);
				// Finishing here means pressing back on the registration screen does not return to
				// this one.
				finish();
			}
		});
        }
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(MainActivity.JK_SDK)
		{
		 	UmsAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(MainActivity.JK_SDK)
		{
		 	UmsAgent.onPause(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private void initView() {
		etUsername = (EditText) findViewById(R.id.login_username);
		etPwd = (EditText) findViewById(R.id.login_pwd);
		btnLogin = (Button) this.findViewById(R.id.login_ok);
		btnZhuce = (Button) this.findViewById(R.id.login_zhuce);
		tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	}

	/**
	 * msg.obj is expected to be a string: either "-1" for a network failure or a JSON object with
	 * a "result" field.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			String msgstr = msg.obj.toString();
			// "-1" is not a JSON object, so the parse below throws and is caught, and control
			// reaches the setEnabled(true) at the end.
			if(msgstr.equals("-1"))
			{
				Toast.makeText(ActLogin.this, "网络错误", Toast.LENGTH_LONG).show();
			}
			try {
				JSONObject jsonObject = new JSONObject(msgstr);
				// "-1" means bad account, "-2" bad password, "-3" an account problem, "1" success;
				// any other value shows nothing.
				if(jsonObject.getString("result").equals("-1"))
				{
					Toast.makeText(ActLogin.this, "账号错误", Toast.LENGTH_LONG).show();
				}
				if(jsonObject.getString("result").equals("-2"))
				{
					Toast.makeText(ActLogin.this, "密码错误", Toast.LENGTH_LONG).show();
				}
				if(jsonObject.getString("result").equals("-3"))
				{
					Toast.makeText(ActLogin.this, "您的账号有问题，请联系管理员", Toast.LENGTH_LONG).show();
				}
				if(jsonObject.getString("result").equals("1"))
				{
					Toast.makeText(ActLogin.this, "登录成功", Toast.LENGTH_LONG).show();
					yonghu.setIp(jsonObject.getString("ip"));
					yonghu.setName(jsonObject.getString("name"));
					yonghu.setShangjia(jsonObject.getString("shangjia"));
					YonghuUtil yonghuUtil = new YonghuUtil(ActLogin.this);
					yonghuUtil.saveYonghu(yonghu);
					gotoMain();
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs after every reply, including success and JSON errors.
			btnLogin.setEnabled(true);
		}
	};
	private void gotoMain() {
		intent = new Intent(ActLogin.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Sizes the buffer from available(), fills it with a single read and decodes it as GB2312; on
	 * any exception it returns the empty string it started with.
	 */
	public String getFromAssets(String fileName) {
		String result = "";
		try (InputStream in = getResources().getAssets().open(fileName)) {
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			result = EncodingUtils.getString(buffer, "gb2312");
		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;

	}


	/* 写入SD卡 */

	public void write() {

		try {

			String bao = "/sdcard/zyxx/sample";

			File f = new File(bao);

			if (!f.isDirectory()) {

				f.mkdirs();

			}

			// The device ID is written only when there is one and the file does not exist yet, so a
			// later run never overwrites it. Errors are ignored.
			File txtFile = new File(bao + "/" + "xx" + ".txt");
			String imei = tm.getDeviceId();

			if (!txtFile.exists() && imei != null) {

				txtFile.createNewFile();

				BufferedWriter output1 = new BufferedWriter(new FileWriter(
						txtFile));

				output1.write(imei);

				output1.close();

			}

		} catch (Exception e) {

		}

	}

}
