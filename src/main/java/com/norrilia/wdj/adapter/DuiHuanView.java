/*
 * Builds the point-exchange form and sends one redemption request per tap. A type spinner picks
 * one of three amount rows and a type code. Each row's spinner sets the points cost and quantity
 * on a single Shenqing object that every listener shares. On submit the code checks the network
 * and a non-empty account, then fills in the user name and a timestamp and disables the button. It
 * then runs AddShenqingThread on a new thread, and a Handler on the UI thread reads the reply
 * code, shows a toast and re-enables the button.
 */
package com.norrilia.wdj.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.MainActivity;
import com.norrilia.wdj.model.Shenqing;
import com.norrilia.wdj.net.NetUtil;
import com.norrilia.wdj.thread.AddShenqingThread;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each getView call builds a fresh form with its own request object; the class itself keeps only
 * the context, the inflater and the last view built.
 */
public class DuiHuanView {
	private Context context;
	private LayoutInflater inflater;
	private View v;
	/**
	 * Formats the request's createtime as local date and time, e.g. "2020-01-31 08:05:09".
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public DuiHuanView(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public View getView() {
		// This one instance is captured by every listener below and is changed in place; repeated
		// submits from the same form send this same object again with the fields refreshed.
		final Shenqing shenqing = new Shenqing();
		// Inflated with no parent, so the caller must attach the returned view; the v field is
		// overwritten on each call.
		v = inflater.inflate(R.layout.activity_duihuan, null);
		Spinner act_duiHuan_sp_dhlx = (Spinner) v
				.findViewById(R.id.act_duiHuan_sp_dhlx);
		final Spinner act_duiHuan_sp_dhed1 = (Spinner) v
				.findViewById(R.id.act_duiHuan_sp_dhed1);
		final Spinner act_duiHuan_sp_dhed2 = (Spinner) v
				.findViewById(R.id.act_duiHuan_sp_dhed2);
		final Spinner act_duiHuan_sp_dhed3 = (Spinner) v
				.findViewById(R.id.act_duiHuan_sp_dhed3);
		final TextView act_duiHuan_txt_hm = (TextView) v
				.findViewById(R.id.act_duiHuan_txt_hm);
		final LinearLayout act_duiHuan_l1 = (LinearLayout) v
				.findViewById(R.id.act_duiHuan_l1);
		final LinearLayout act_duiHuan_l2 = (LinearLayout) v
				.findViewById(R.id.act_duiHuan_l2);
		final LinearLayout act_duiHuan_l3 = (LinearLayout) v
				.findViewById(R.id.act_duiHuan_l3);
		final Button act_duiHuan_btn_ok = (Button) v
				.findViewById(R.id.act_duiHuan_btn_ok);
		final EditText act_duiHuan_et_hm = (EditText) v
				.findViewById(R.id.act_duiHuan_et_hm);
		// The type spinner chooses which amount row is shown and resets both the amount and that
		// row's spinner to the first option. Keep these defaults in step with position 0 of each
		// amount spinner: 1000/1, 10000/10 and 5100/5.
		act_duiHuan_sp_dhlx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Type codes are set as follows: position 0 gives 1, positions 1 to 3 all give 2 with
			// the second row, and position 4 gives 3 with the third row.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					act_duiHuan_l1.setVisibility(View.VISIBLE);
					act_duiHuan_l2.setVisibility(View.GONE);
					act_duiHuan_l3.setVisibility(View.GONE);
					act_duiHuan_txt_hm.setText("ＱＱ号码：");
					shenqing.setLeixing(1);
					shenqing.setJifenbian(1000);
					shenqing.setShuliang(new Double(1));
					// The amount is also set directly here because setSelection(0) on a spinner
					// already at position 0 does not fire its listener, so the row listener alone
					// would leave the previous row's amount in place.
					act_duiHuan_sp_dhed1.setSelection(0);
					break;
				case 1:
					act_duiHuan_l1.setVisibility(View.GONE);
					act_duiHuan_l2.setVisibility(View.VISIBLE);
					act_duiHuan_l3.setVisibility(View.GONE);
					act_duiHuan_txt_hm.setText("手机号码：");
					shenqing.setLeixing(2);
					shenqing.setJifenbian(10000);
					shenqing.setShuliang(new Double(10));
					act_duiHuan_sp_dhed2.setSelection(0);
					break;
				case 2:
					act_duiHuan_l1.setVisibility(View.GONE);
					act_duiHuan_l2.setVisibility(View.VISIBLE);
					act_duiHuan_l3.setVisibility(View.GONE);
					act_duiHuan_txt_hm.setText("手机号码：");
					shenqing.setLeixing(2);
					shenqing.setJifenbian(10000);
					shenqing.setShuliang(new Double(10));
					act_duiHuan_sp_dhed2.setSelection(0);
					break;
				case 3:
					act_duiHuan_l1.setVisibility(View.GONE);
					act_duiHuan_l2.setVisibility(View.VISIBLE);
					act_duiHuan_l3.setVisibility(View.GONE);
					act_duiHuan_txt_hm.setText("手机号码：");
					shenqing.setLeixing(2);
					shenqing.setJifenbian(10000);
					shenqing.setShuliang(new Double(10));
					act_duiHuan_sp_dhed2.setSelection(0);
					break;
				case 4:
					act_duiHuan_l1.setVisibility(View.GONE);
					act_duiHuan_l2.setVisibility(View.GONE);
					act_duiHuan_l3.setVisibility(View.VISIBLE);
					act_duiHuan_txt_hm.setText("支付宝号：");
					shenqing.setLeixing(3);
					shenqing.setJifenbian(5100);
					shenqing.setShuliang(new Double(5));
					act_duiHuan_sp_dhed3.setSelection(0);
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// First row: the cost is 1000 points per unit, e.g. position 3 gives 30000 points for a
		// quantity of 30.
		act_duiHuan_sp_dhed1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					shenqing.setJifenbian(1000);
					shenqing.setShuliang(new Double(1));
					break;
				case 1:
					shenqing.setJifenbian(5000);
					shenqing.setShuliang(new Double(5));
					break;
				case 2:
					shenqing.setJifenbian(10000);
					shenqing.setShuliang(new Double(10));
					break;
				case 3:
					shenqing.setJifenbian(30000);
					shenqing.setShuliang(new Double(30));
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// Second row: 1000 points per unit except position 3, which costs 49000 points for a
		// quantity of 50 rather than 50000.
		act_duiHuan_sp_dhed2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					shenqing.setJifenbian(10000);
					shenqing.setShuliang(new Double(10));
					break;
				case 1:
					shenqing.setJifenbian(20000);
					shenqing.setShuliang(new Double(20));
					break;
				case 2:
					shenqing.setJifenbian(30000);
					shenqing.setShuliang(new Double(30));
					break;
				case 3:
					shenqing.setJifenbian(49000);
					shenqing.setShuliang(new Double(50));
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// Third row: position 0 costs 5100 for 5, positions 1 and 2 cost 1000 per unit, and
		// position 3 costs 49000 for 50.
		act_duiHuan_sp_dhed3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					shenqing.setJifenbian(5100);
					shenqing.setShuliang(new Double(5));
					break;
				case 1:
					shenqing.setJifenbian(10000);
					shenqing.setShuliang(new Double(10));
					break;
				case 2:
					shenqing.setJifenbian(20000);
					shenqing.setShuliang(new Double(20));
					break;
				case 3:
					shenqing.setJifenbian(49000);
					shenqing.setShuliang(new Double(50));
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		act_duiHuan_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The connectivity check runs first, so no field is read and the request is left
				// untouched while offline.
				boolean li = new NetUtil(context).lianwang();
				if (!li) {
					Toast.makeText(context, "请连接网络", Toast.LENGTH_LONG).show();
				} else {
					// An empty account field stops the submit before the button is disabled, so
					// the user can correct it and tap again.
					if (!(act_duiHuan_et_hm.getText().toString() == null) && !act_duiHuan_et_hm.getText().toString().equals("")) {
						shenqing.setZhanghao(act_duiHuan_et_hm
								.getText().toString());
						// Relies on the static MainActivity.yonghu having been set before this
						// button is tapped; the call dereferences it with no check.
						shenqing.setUsername(MainActivity.yonghu.getUsername());
						shenqing.setCreatetime(sdf.format(new Date()));
						Log.i("duihuan", "leixing:" + shenqing.getLeixing()
								+ ",jifen:" + shenqing.getJifenbian()
								+ ",shuliang" + shenqing.getShuliang());
						// Disabled until the handler gets a reply, so a second tap cannot send a
						// duplicate request while one is in flight.
						act_duiHuan_btn_ok.setEnabled(false);
						// A Handler created with no arguments binds to the looper of the thread
						// that creates it, here the UI thread running onClick, so toasts and
						// setEnabled run there.
						Handler handler = new Handler() {
							@Override
							public void handleMessage(Message msg) {
								super.handleMessage(msg);
								// Expects msg.obj to be a String; any other type fails the cast.
								String str = (String) msg.obj;
								// Strips double quotes so a JSON-quoted reply such as "\"11\""
								// compares as 11.
								str = str.replaceAll("\"", "");
								// The reply codes map as follows: 1 means sent, 11 means not
								// enough balance, 100 means a previous exchange is still pending,
								// and any other value shows the network-error toast.
								if (str.equals("1")) {
									Toast.makeText(context,
											"申请已发出,24小时到账",
											Toast.LENGTH_LONG).show();
								} else if(str.equals("11")){
									Toast.makeText(context,
											"您的云币不够,请选择小面额的兑换",
											Toast.LENGTH_LONG).show();
								}else if(str.equals("100")){
									Toast.makeText(context,
											"请等待上次兑换成功了再次兑换",
											Toast.LENGTH_LONG).show();
								}else {
									Toast.makeText(context,
											"网络错误",
											Toast.LENGTH_LONG).show();
								}
								// Re-enabled on every reply code, including unknown ones, so the
								// form never stays locked after a response.
								act_duiHuan_btn_ok.setEnabled(true);
								return;
							}
						};
						// The background thread gets the shared request and this handler and must
						// post its reply to the handler, or the button stays disabled.
						AddShenqingThread add = new AddShenqingThread(context,
								shenqing, handler);
						Thread thread = new Thread(add);
						thread.start();
					} else {
						Toast.makeText(context, "请输入账号信息",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		return v;
	}

}
