/*
 * Registers a new account: onCreate checks connectivity and, if YonghuUtil already returns a
 * stored Yonghu, goes straight to MainActivity; otherwise the button validates the three inputs,
 * fills the shared yonghu field with them, the device id, the asset text and the MAC, and starts a
 * ZhuCeThread on a background thread. The thread's reply comes back through handler, whose JSON
 * "result" code decides the outcome. Codes "100" and "1" save a Yonghu through YonghuUtil and open
 * MainActivity; other known codes only show a message.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.content.Context;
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
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.net.NetUtil;
import com.norrilia.wdj.thread.ZhuCeThread;

import java.io.InputStream;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActZhuce extends Activity {
	private EditText zhuce_username;
	private EditText zhuce_pwd;
	private EditText zhuce_name;
	private Button button;
	/**
	 * One instance is reused for every submission, so each click overwrites its fields; it is the
	 * object saved when the server answers "1".
	 */
	Yonghu yonghu = new Yonghu();
	TelephonyManager tm;

	Intent intent;
	/**
	 * Created during construction on the main thread, so handleMessage runs there and may show
	 * Toasts; msg.obj is the reply text from ZhuCeThread, with "-1" for a network failure.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String msgstr = msg.obj.toString();
			// After the "-1" toast, parsing still runs; it throws JSONException, which the catch
			// absorbs, so control still reaches the re-enable at the end.
			if (msgstr.equals("-1")) {
				Toast.makeText(ActZhuce.this, "网络错误", Toast.LENGTH_LONG).show();
			}
			try {
				JSONObject jsonObject = new JSONObject(msgstr);

				// "100" means the server already holds an account: the values from the reply, not
				// the typed ones, are saved. A missing key makes getString throw, which skips
				// saving and navigation.
				if (jsonObject.getString("result").equals("100")) {
					Toast.makeText(ActZhuce.this, "曾有账号，用曾经账号登录", Toast.LENGTH_LONG)
							.show();
					Yonghu oldyh = new Yonghu();
					oldyh.setUsername(jsonObject.getString("username"));
					oldyh.setPassword(jsonObject.getString("password"));
					oldyh.setName(jsonObject.getString("name"));
					oldyh.setImei(jsonObject.getString("imei"));
					oldyh.setShangjia(jsonObject.getString("shangjia"));
					oldyh.setMac(jsonObject.getString("mac"));
					oldyh.setIp(jsonObject.getString("ip"));
					new YonghuUtil(ActZhuce.this).saveYonghu(oldyh);
					gotoMain();
					finish();
				} else if (jsonObject.getString("result").equals("2")) {
					Toast.makeText(ActZhuce.this, "账号重复，请重新输入", Toast.LENGTH_LONG).show();
				} else if (jsonObject.getString("result").equals("6")) {
					Toast.makeText(ActZhuce.this, "昵称重复，请重新输入", Toast.LENGTH_LONG).show();
				} else if (jsonObject.getString("result").equals("9")) {
					Toast.makeText(ActZhuce.this, "您的信息冲突1，请联系管理员", Toast.LENGTH_LONG)
							.show();
				} else if (jsonObject.getString("result").equals("7")) {
					Toast.makeText(ActZhuce.this, "您的信息冲突3，请联系管理员", Toast.LENGTH_LONG)
							.show();
				} else if (jsonObject.getString("result").equals("1")) {
					Toast.makeText(ActZhuce.this, "注册成功", Toast.LENGTH_LONG).show();
					new YonghuUtil(ActZhuce.this).saveYonghu(yonghu);
					gotoMain();
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Runs on every path, including unknown codes and parse failures, undoing the disable
			// done in onClick before the thread started.
			button.setEnabled(true);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhuce);
		initView();
		NetUtil netUtil = new NetUtil(ActZhuce.this);
		if (netUtil.lianwang() != true) {
			Toast.makeText(ActZhuce.this, "本应用需要联网才能访问，请先连接网络", Toast.LENGTH_LONG)
					.show();
			finish();
		} else {
			List<Yonghu> yhs = new YonghuUtil(this).queryYonghu();
			// An empty list (or null) keeps the user here; gotoMain finishes this activity.
			if (yhs != null && yhs.size() > 0) {
				gotoMain();
			}
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					NetUtil netUtil = new NetUtil(ActZhuce.this);
					if (!netUtil.isok()) {
						Toast.makeText(ActZhuce.this, "错误IM,请联系管理员", Toast.LENGTH_LONG).show();
					} else {
						// Disabled first to block repeat submissions; each failing check below
						// re-enables it, and on success handler re-enables it.
						button.setEnabled(false);
						// Limits apply to trimmed text: username 4 to 20 characters ("abc" fails),
						// password at least 6, nickname 1 to 10.
						if (zhuce_username.getText().toString().trim().length() < 4) {
							Toast.makeText(ActZhuce.this, "用户名不能小于4位", Toast.LENGTH_LONG)
									.show();
							button.setEnabled(true);
						} else if (zhuce_username.getText().toString().trim().length() > 20) {
							Toast.makeText(ActZhuce.this, "用户名不能大于20位", Toast.LENGTH_LONG)
									.show();
							button.setEnabled(true);
						} else if (zhuce_pwd.getText().toString().trim()
								.length() < 6) {
							Toast.makeText(ActZhuce.this, "密码不能小于6位", Toast.LENGTH_LONG)
									.show();
							button.setEnabled(true);
						} else if (zhuce_name.getText().toString().trim()
								.length() == 0) {
							Toast.makeText(ActZhuce.this, "请输入昵称", Toast.LENGTH_LONG).show();
							button.setEnabled(true);
						} else if (zhuce_name.getText().toString().trim()
								.length() > 10) {
							Toast.makeText(ActZhuce.this, "昵称不能大于10位", Toast.LENGTH_LONG)
									.show();
							button.setEnabled(true);
						} else {
							yonghu.setUsername(zhuce_username.getText()
									.toString().trim());
							yonghu.setPassword(zhuce_pwd.getText().toString()
									.trim());
							yonghu.setName(zhuce_name.getText().toString()
									.trim());
							yonghu.setImei(tm.getDeviceId());
							// getFromAssets yields "" when the asset cannot be read, and then
							// shangjia is left unset on yonghu.
							String shangjia = getFromAssets("pz.txt");
							Log.i("shangjia", shangjia);
							if (shangjia != null && !shangjia.equals("")) {
								yonghu.setShangjia(shangjia);
							}

							String mac = new NetUtil(getApplicationContext()).getMac();
							yonghu.setMac(mac);

							// The handler is passed so the worker can post its reply back to the
							// main thread.
							Thread thread = new Thread(new ZhuCeThread(
									ActZhuce.this, yonghu, handler));
							thread.start();
						}
					}

				}
			});
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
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
		zhuce_username = (EditText) findViewById(R.id.zhuce_username);
		zhuce_pwd = (EditText) findViewById(R.id.zhuce_pwd);
		zhuce_name = (EditText) findViewById(R.id.zhuce_name);
		button = (Button) findViewById(R.id.zhuce_ok);
		tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Finishes this activity itself, so the back stack does not return to registration.
	 */
	private void gotoMain() {
		intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Sizes the buffer from available(), reads once and decodes as GB2312; any exception, such as
	 * a missing asset, leaves the result as "".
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

}
