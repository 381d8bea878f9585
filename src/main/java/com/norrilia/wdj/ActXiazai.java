/*
 * Shows one offer wall, chosen by the "qiang" intent extra, and turns points earned on it into
 * credit records sent to the server. On each resume the matching wall SDK is set up and, for most
 * walls, its balance is queried. When a wall reports points and canSendJiFen passes, the points
 * are spent on the wall and a Lishi record with a per-wall leixing code is passed to sendJiFen.
 * sendJiFen runs AddJiFenThread, whose reply reaches handler, which toasts the outcome. The static
 * *_jifen fields carry the amount from each query callback to its spend callback.
 */
package com.norrilia.wdj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.ReceiveNotifier;
import com.dianle.Dianle;
import com.emar.escore.sdk.YjfSDK;
import com.emar.escore.sdk.widget.UpdateScordNotifier;
import com.liran.yunzhuan.R;
import com.miji.MijiConnect;
import com.miji.MijiNotifier;
import com.miji.MijiSpendPointsNotifier;
import com.uucun.adsdk.UUAppConnect;
import com.uucun.adsdk.UpdatePointListener;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;
import com.winad.android.offers.AdManager;
import com.winad.android.offers.parameter.SpendScoreListener;
import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.MyApp;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.net.NetUtil;
import com.norrilia.wdj.thread.AddJiFenThread;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.youmi.android.appoffers.CheckStatusNotifier;
import net.youmi.android.appoffers.EarnedPointsNotifier;
import net.youmi.android.appoffers.EarnedPointsOrder;
import net.youmi.android.appoffers.YoumiOffersManager;
import net.youmi.android.appoffers.YoumiPointsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ActXiazai extends Activity {

	private TextView xiazai_tv1;
	private TextView xiazai_tv2;
	private TextView xiazai_tv4;
	private Button xizai_btn1;
	private Yonghu yonghu;
	/**
	 * Formats createtime for every Lishi record built here, as in "2024-01-05 13:07:42" shape
	 * yyyy-MM-dd HH:mm:ss.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private String tag="ActXiazai";
	/**
	 * readShare and writeShare open the same "yunzhuan" preferences file; editorShare writes the
	 * 易积分 baseline that UpdateScordNotifierMe later reads back through readShare.
	 */
	SharedPreferences.Editor editorShare;
	SharedPreferences readShare;
	SharedPreferences writeShare;
	/**
	 * Each holds a wall's balance between its query callback and its spend callback, and is reset
	 * to 0 once the record is built; being static, they are shared by every instance of this
	 * activity.
	 */
	public static int mijifen_jifen=0;
	public static int wanpu_jifen=0;
	public static int appjoy_jifen=0;
	public static int yinggao_jifen=0;
	public static String sharePre = "yunzhuan";
	private UpdateScordNotifierMe updateScordNotifierMe;
	private com.datouniao.AdPublisher.AppConnect appConnectInstance;
	/**
	 * Server result codes checked in handler alongside MyApp.RESULT_OK.
	 */
	public static int RESULT_IMEICHONGTU = 9;
	public static int RESULT_CHAOGUO_CISHU = 8;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 渲染布局
		setContentView(R.layout.xiazaiyingyong);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// 初始化界面和数据
		init();
	}
	@Override
	protected void onResume() {
		// Runs on every resume, so returning from a wall re-initialises its SDK and re-queries its
		// balance, which is how newly earned points get collected; the ifs are independent, but a
		// given "qiang" value matches at most one.
		Intent i = getIntent();
		String qiang=i.getExtras().getString("qiang");
		//各个广告墙
		if (qiang.equals("大头鸟")) {
			//大头鸟
			datouniao();
		}
			if (qiang.equals("点乐")) {
				//点乐
				dianle();
			}
			if (qiang.equals("米积分")) {
				//米积分
				mijifen();
				addMijifen();
			}
			if (qiang.equals("易积分")) {
				//易积分
				yijifen();
				addYijifen();
			}
			if (qiang.equals("万普")) {
				//万普
				wanpu();
				addWanpuJifen();
			}
			if (qiang.equals("有米")) {
				// 有米 only registers the user and checks status here; its points arrive later
				// through EarnedPointsNotifier1 once the offer list is shown from the button.
				YoumiOffersManager.init(this, "YOUR_YOUMI_APP_ID",
						"YOUR_YOUMI_APP_SECRET");
				YoumiPointsManager.setUserID(yonghu.getUsername());
				YoumiOffersManager.checkStatus(this, new CheckStatusNotifier1());

			}
			if (qiang.equals("赢告")) {
				//赢告
				yinggao();
				addYinggaojifen();
			}
			if (qiang.equals("appjoy")) {
				//appjoy
				appjoy();
				addAppjoy();
			}
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only set when the 大头鸟 branch ran, hence the null check.
		if (appConnectInstance != null) {
			appConnectInstance.finalize();

		}
		YjfSDK.getInstance(ActXiazai.this, updateScordNotifierMe)
				.recordAppClose();
		AppConnect.getInstance(this).finalize();
		UUAppConnect.getInstance(this).exitSdk();
	}

	private void init() {
		// Requires at least one stored Yonghu, since get(0) throws on an empty list; its username
		// tags every record and is the user ID given to the SDKs.
		yonghu = new YonghuUtil(ActXiazai.this).queryYonghu().get(0);
		xizai_btn1 = (Button) findViewById(R.id.xizai_btn1);
		xizai_btn1.setOnClickListener(onClickListener);

		readShare = this.getSharedPreferences(sharePre, Context.MODE_PRIVATE);
		writeShare = this.getSharedPreferences(sharePre,
				Context.MODE_PRIVATE);
		editorShare = writeShare.edit();
		
		xiazai_tv4 = (TextView) findViewById(R.id.xiazai_tv4);
		xiazai_tv4.setText(Html
				.fromHtml("点击下载安装应用后，按照要求体验，体验1分钟以上，再退回本页面，即可得到云币。请不要卸载，5天后通过云币入口打开，将会得到签到奖励。"
						+ "<font color=\"#ff0000\">注意：每次下完一个应用必须退回本页面，否则可能无法获得云币。</font>"));

		xiazai_tv1 = (TextView) findViewById(R.id.xiazai_tv1);
		xiazai_tv1.setText(Html.fromHtml("<font color=\"#ff0000\">可赚金额:</font>"));
		
		xiazai_tv2 = (TextView) findViewById(R.id.xiazai_tv2);
		xiazai_tv2.setText(Html
				.fromHtml("<font color=\"#ff0000\">5—15元，1000云币=1元</font>"));
		
	}

	// 大头鸟添加
	private void datouniao() {
		// 大头鸟 credit is pushed by the SDK through ReceiveNotifier rather than queried and spent;
		// each callback sends its amount truncated to int, so 12.7 becomes 12, with leixing 4.
		AppConfig config = new AppConfig();
		config.setAppID("YOUR_DATOUNIAO_APP_ID");
		config.setSecretKey("YOUR_DATOUNIAO_SECRET_KEY");
		config.setCtx(ActXiazai.this);
		config.setReceiveNotifier(new ReceiveNotifier() {
			public void GetReceiveResponse(String name, float shuliang,
					float zongliang, String dingdanid) {
				Lishi lishi = new Lishi();
				lishi.setCreatetime(sdf.format(new Date()));
				lishi.setJifenbian((int) shuliang);
				lishi.setLeixing(4);// 大头鸟
				lishi.setUsername(yonghu.getUsername());
				sendJiFen(lishi);
				Log.i("huidiao", "--------------------" + shuliang
						+ "======================");
			}
		});
		config.setClientUserID(yonghu.getUsername());
		appConnectInstance = com.datouniao.AdPublisher.AppConnect
				.getInstance(config);
	}

	/**
	 * Only checks isok, not lianwang; if it fails the record is dropped after a toast, which is
	 * why the spend-then-send paths call canSendJiFen before spending.
	 */
	private void sendJiFen(Lishi lishi) {
		NetUtil netUtil = new NetUtil(ActXiazai.this);
		if (netUtil.isok()) {
			Thread thread = new Thread(new AddJiFenThread(ActXiazai.this,
					lishi, handler));
			thread.start();
		} else {
			Toast.makeText(ActXiazai.this, "错误IM,请联系管理员",
					Toast.LENGTH_LONG).show();
		}
	}

	// 有IMEI且联网时积分才能提交，墙上的积分这时才消费或记下
	private boolean canSendJiFen() {
		// Both checks must pass; callers test this before spending wall points so points are not
		// consumed when the record could not be submitted.
		NetUtil netUtil = new NetUtil(ActXiazai.this);
		return netUtil.isok() && netUtil.lianwang();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.obj is the reply string from AddJiFenThread.
			String msgstr = msg.obj.toString();
			Log.i(tag, "签到返回:" + msgstr);
			// After this toast, parsing "-1" as a JSON object throws JSONException, caught below,
			// so no second toast appears.
			if (msgstr.equals("-1")) {
				Toast.makeText(ActXiazai.this, "网络错误",
						Toast.LENGTH_LONG).show();
			}
			try {
				JSONObject jsonObject = new JSONObject(msgstr);
				// On success the toast shows the server's jifenbian, not the amount sent.
				if (jsonObject.getInt("result") == MyApp.RESULT_OK) {
					jsonObject.getInt("leixing");
					int jifenbian = jsonObject.getInt("jifenbian");
					Toast.makeText(ActXiazai.this, "获得" + jifenbian + "云币",
							Toast.LENGTH_LONG).show();
				} else if (jsonObject.getInt("result") == RESULT_IMEICHONGTU) {
					Toast.makeText(ActXiazai.this, "信息冲突",
							Toast.LENGTH_LONG).show();
				} else if (jsonObject.getInt("result") == RESULT_CHAOGUO_CISHU) {
					Toast.makeText(ActXiazai.this, "超过一天能获取积分的上限",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ActXiazai.this, "其他錯誤",
							Toast.LENGTH_LONG).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Reads the same extra as onResume; the 大头鸟 branch relies on appConnectInstance having been
	 * set there, and 有米 attaches the notifier that receives its points.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = getIntent();
			String qiang=i.getExtras().getString("qiang");
			//各个广告墙
			if (qiang.equals("大头鸟")) {
				//大头鸟
				appConnectInstance.ShowAdsOffers();
			}
			if (qiang.equals("点乐")) {
				//点乐
				Dianle.showOffers();
			}
			if (qiang.equals("米积分")) {
				//米积分
				MijiConnect.getInstance().showOffers();
			}
			if (qiang.equals("易积分")) {
				//易积分
				YjfSDK.getInstance(ActXiazai.this, updateScordNotifierMe)
				.showAdlist(ActXiazai.this, 0);
			}
			if (qiang.equals("万普")) {
				//万普
				AppConnect.getInstance(ActXiazai.this).showOffers(ActXiazai.this);
			}
			if (qiang.equals("有米")) {
				YoumiOffersManager.showOffers(ActXiazai.this, 0,
				new EarnedPointsNotifier1());
			}
			if (qiang.equals("赢告")) {
				//赢告
				AdManager.showAdOffers(ActXiazai.this);
			}
			if (qiang.equals("appjoy")) {
				//appjoy
				UUAppConnect.getInstance(ActXiazai.this).showOffers();
			}
		}
	};// 打开广告墙的点击事件

	// 点乐添加
	private void dianle() {
		// 点乐 credit is left to the SDK; no balance query or record is made here.
		Dianle.initDianleContext(this, "YOUR_DIANLE_APP_ID");
		Dianle.setUpdateOnlyWifi(false);
		Dianle.setCurrentUserID(yonghu.getUsername());
	}

	// 米积分添加
	private void mijifen() {
		MijiConnect
				.requestConnect(this,
						"YOUR_MIJI_APP_ID", "Miji");
	}

	// 米积分查询积分
	private void addMijifen() {
		// The balance arrives asynchronously in MijiNotifier1.
		MijiConnect.getInstance().getPoints(new MijiNotifier1());
	}

	// 米积分查询积分
	class MijiNotifier1 implements MijiNotifier {
		@Override
		public void getUpdatePoints(String currencyName, int pointTotal) {
			Log.i("mijifen", "米积分,网络积分:" + pointTotal);
			// Spends the whole balance: a report of 150 stores 150 in mijifen_jifen and spends
			// 150; on success a record of 150 with leixing 6 is sent.
			if (pointTotal != 0 && canSendJiFen()) {
				mijifen_jifen = pointTotal;
				Log.i("mijifen", "米积分,消费积分数量:" + mijifen_jifen);
				MijiConnect.getInstance().spendPoints(mijifen_jifen,
						new MijiSpendPointsNotifier1());// 積分消費
			}
		}

		@Override
		public void getUpdatePointsFailed(String error) {
			Log.i("mijifen", "米积分查询积分失败," + error);
		}
	}

	// 米积分消费积分
	class MijiSpendPointsNotifier1 implements MijiSpendPointsNotifier {
		@Override
		public void getSpendPointsResponse(String currencyName, int pointTotal) {
			Log.i("mijifen", "米积分消费成功:currencyName" + currencyName + ",pointTotal:"
					+ pointTotal);
			Lishi lishi = new Lishi();
			lishi.setCreatetime(sdf.format(new Date()));
			// Uses the amount saved at query time, not the pointTotal passed to this callback.
			lishi.setJifenbian(mijifen_jifen);
			lishi.setLeixing(6);// 米积分
			lishi.setUsername(yonghu.getUsername());
			// Cleared before sending so a later query starts from 0.
			mijifen_jifen = 0;
			sendJiFen(lishi);

		}

		@Override
		public void getSpendPointsResponseFailed(String error) {
			Log.i("mijifen", "米积分消费失败：" + error);
		}
	}

	// 易积分添加
	private void yijifen() {
		// The notifier is created before initInstance and every later getInstance call passes this
		// same object.
		updateScordNotifierMe = new UpdateScordNotifierMe();
		YjfSDK.getInstance(ActXiazai.this, updateScordNotifierMe).initInstance();
	}

	// 易积分查询积分
	private void addYijifen() {
		// Result arrives in UpdateScordNotifierMe.
		YjfSDK.getInstance(ActXiazai.this, updateScordNotifierMe).getScore();
	}

	// appjoy
	private void appjoy() {
		UUAppConnect.getInstance(this).initSdk();
	}

	// appjoy查询积分
	private void addAppjoy() {
		UUAppConnect.getInstance(this).getPoints(new UpdatePointListener1());
	}

	// appjoy查询积分
	class UpdatePointListener1 implements UpdatePointListener {
		@Override
		public void onSuccess(String currencyName, int pointTotal) {
			// Threshold is above 1, so a balance of exactly 1 is left unspent; otherwise the whole
			// balance is spent and recorded with leixing 11.
			if (pointTotal > 1 && canSendJiFen()) {
				appjoy_jifen = pointTotal;
				UUAppConnect.getInstance(ActXiazai.this).spendPoints(
						appjoy_jifen, new UpdatePointListener2());
			}
		}
		@Override
		public void onError(String error) {
		}
	}
	// appjoy消费积分
	class UpdatePointListener2 implements UpdatePointListener {
		@Override
		public void onSuccess(String currencyName, int pointTotal) {
			Lishi lishi = new Lishi();
			lishi.setCreatetime(sdf.format(new Date()));
			lishi.setJifenbian(appjoy_jifen);
			lishi.setLeixing(11);// appjoy
			lishi.setUsername(yonghu.getUsername());
			// Cleared before sending so the next query starts from 0.
			appjoy_jifen = 0;
			 sendJiFen(lishi);
		}
		@Override
		public void onError(String error) {
		}
	}

	// 易积分查询积分
	class UpdateScordNotifierMe implements UpdateScordNotifier {
		@Override
		public void updateScoreSuccess(int updateType, int currentScore,
				int changedScore, String scoreUnit) {
			// 与本地保存的积分比较，只提交增加的部分
			int preScore = readShare.getInt("yijifenjifen", -1);// 本地文件积分查询
			Log.i("yijifen", "易积分,本地积分:" + preScore + ",网络积分:"
					+ currentScore + ",changeScore:" + changedScore
					+ ",type:" + updateType);
			switch (updateType) {
			// updateType 0 triggers another getScore, whose result comes back here.
			case 0:
				YjfSDK.getInstance(ActXiazai.this, updateScordNotifierMe)
						.getScore();
				break;
			case 1:
				// The first report only stores the baseline, so points already on the wall at that
				// time are never submitted.
				if (preScore == -1) {
					editorShare.putInt("yijifenjifen", currentScore);
					editorShare.commit();
				} else {
					// Only growth is submitted: stored 200 and current 350 sends 150 with leixing
					// 7 and stores 350; a drop or a failed canSendJiFen leaves the old baseline,
					// so a later rise counts only above it.
					if (currentScore > preScore && canSendJiFen()) {// 积分变多
						int jiFen = currentScore - preScore;
						// 本地存储
						editorShare.putInt("yijifenjifen", currentScore);
						editorShare.commit();
						Lishi lishi = new Lishi();
						lishi.setCreatetime(sdf.format(new Date()));
						lishi.setJifenbian(jiFen);
						lishi.setLeixing(7);// 易积分
						lishi.setUsername(yonghu.getUsername());
						sendJiFen(lishi);
					}
				}
				break;
			default:
				break;
			}
		}
		@Override
		public void updateScoreFailed(int errorType, int errorCode,
				String message) {
		}
	};
	
	
	      //添加万普
		  private void wanpu() {
				// Initialises 万普 with channel "gfan"; the later getInstance calls take only the
				// context.
				AppConnect.getInstance("YOUR_WANPU_APP_ID", "gfan", ActXiazai.this);//渠道商是gfan 
		  }
	       //万普查询接口
		  private void addWanpuJifen() {
				AppConnect.getInstance(ActXiazai.this).getPoints(new UpdatePointsNotifier1());
		  }
		  //万普查询接口
		  class UpdatePointsNotifier1 implements UpdatePointsNotifier {
				@Override
				public void getUpdatePoints(String currencyName, int pointTotal) {
					Log.i("wanpujifen", "万普积分,网络积分:" + pointTotal);
					// Same spend-whole-balance flow as 米积分, with leixing 8 recorded on success.
					if (pointTotal != 0 && canSendJiFen()) {
						wanpu_jifen = pointTotal;
						AppConnect.getInstance(ActXiazai.this).spendPoints(wanpu_jifen,
								new UpdatePointsNotifier2());// 積分消費
					}
				}

				@Override
				public void getUpdatePointsFailed(String error) {
					Log.i("wanpujifen", "万普查询积分失败," + error);
				}

			}
		  //万普消费积分
		  class UpdatePointsNotifier2 implements UpdatePointsNotifier {

				@Override
				public void getUpdatePoints(String currencyName, int pointTotal) {
					Log.i("wanpu", "万普消费积分,currencyName:" + currencyName + ",pointTotal:"+ pointTotal);
					Lishi lishi = new Lishi();
					lishi.setCreatetime(sdf.format(new Date()));
					// Amount saved at query time is recorded, not the pointTotal given to this
					// callback.
					lishi.setJifenbian(wanpu_jifen);
					lishi.setLeixing(8);// 万普
					lishi.setUsername(yonghu.getUsername());
					wanpu_jifen = 0;
					sendJiFen(lishi);
				
				}

				@Override
				public void getUpdatePointsFailed(String error) {
					Log.i("wanpujifen", "万普消费积分积分失败:"+error);
					
				}
				
			}

		  //添加赢告
		  private void yinggao() {
				AdManager.init(this);
				AdManager.setPointUnit(this, "云币");
		  }
	       //赢告查询接口
		  private void addYinggaojifen() {
				// 赢告 returns the balance directly rather than through a callback.
				yinggao_jifen = AdManager.getPoints(this);
				Log.i("yinggao_jifen", "赢告网络积分:" + yinggao_jifen);
				if (yinggao_jifen != 0 && canSendJiFen()) {
					AdManager.spendPoints(new SpendScoreListener1(),this,yinggao_jifen);
			    }
		  }
		  //赢告接口
		   class SpendScoreListener1 implements SpendScoreListener {

				@Override
				public void ConsumptionLose(String error) {
									
				}

				@Override
				public void ConsumptionSuccess(int points) {
					Log.i("yinggao_jifen", "赢告积分消费成功:" + points);
					Lishi lishi = new Lishi();
					lishi.setCreatetime(sdf.format(new Date()));
					// Uses yinggao_jifen from the query, not the points argument, then clears it
					// before sending.
					lishi.setJifenbian(yinggao_jifen);
					lishi.setLeixing(10);// 赢告积分
					lishi.setUsername(yonghu.getUsername());
					yinggao_jifen = 0;
					sendJiFen(lishi);			
				}
				
			}
		// 有米接口
		   class CheckStatusNotifier1 implements CheckStatusNotifier {
				@Override
				public void onCheckStatusConnectionFailed(Context context) {
                     
				}

				@Override
				public void onCheckStatusResponse(Context context,
						boolean isAppInvalid, boolean isInTestMode,
						boolean isDeviceInvalid) {
					// Status is only logged; nothing here blocks showing offers.
					Log.i("youmi", "检测接口isAppInvalid:" + isAppInvalid
							+ ",isInTestMode:" + isInTestMode + "isDeviceInvalid:"
							+ isDeviceInvalid);
				}
			}
		   // 有米积分接口
		   class EarnedPointsNotifier1 implements EarnedPointsNotifier {
				@Override
				public void onEarnedPoints(Context context, List pointsList) {
					try {
						if (pointsList != null) {
							// Each order becomes its own record with leixing 9, sent without a
							// canSendJiFen check, and any exception in the loop stops the
							// remaining orders silently.
							for (int i = 0; i < pointsList.size(); i++) {
								EarnedPointsOrder order = (EarnedPointsOrder) pointsList
										.get(i);
								Log.d(tag, "有米积分:" + i + order.getPoints());
								Lishi lishi = new Lishi();
								lishi.setCreatetime(sdf.format(new Date()));
								lishi.setJifenbian(order.getPoints());
								lishi.setLeixing(9);// youmi
								lishi.setUsername(yonghu.getUsername());
								sendJiFen(lishi);
							}
						} else {
							Log.i(tag, "onPullPoints:pointsList is null");
						}
					} catch (Exception e) {
					}
				}
			}
		
}
