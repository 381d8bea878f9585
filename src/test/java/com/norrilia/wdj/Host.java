package com.norrilia.wdj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.norrilia.wdj.model.Lishi;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;
import com.norrilia.wdj.net.HttpConUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import yunzhuan.StubServer;

/** What the tests share: the stand-in server, this device's id and a registered account. */
public class Host {
	private static StubServer server;
	private static int next;

	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = new StubServer();
			server.start(8080);
		}
		return server;
	}

	/** Starts the server if needed and gives this device a fresh IMEI; returns it. */
	public static String device() throws Exception {
		server();
		String imei = "86" + System.nanoTime();
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		return imei;
	}

	/** A new name, unique on the server across tests. */
	public static synchronized String name(String prefix) {
		return prefix + (++next);
	}

	/** Registers a new account for this device on the server and saves it as the app does. */
	public static Yonghu account() throws Exception {
		Yonghu yonghu = register();
		new YonghuUtil(RuntimeEnvironment.getApplication()).saveYonghu(yonghu);
		return yonghu;
	}

	/** Registers a new account for a new IMEI of this device on the server only. */
	public static Yonghu register() throws Exception {
		Yonghu yonghu = new Yonghu();
		yonghu.setUsername(name("user"));
		yonghu.setPassword("secret1");
		yonghu.setName(name("n"));
		yonghu.setImei(device());
		String result = new JSONObject(new HttpConUtils().zhuce(yonghu)).getString("result");
		if (!result.equals("1")) fail("registration refused: " + result);
		return yonghu;
	}

	/** Adds points to the account on the server, as a download task stamped with createtime. */
	public static void earn(Yonghu yonghu, int jifenbian, String createtime) {
		Lishi lishi = new Lishi();
		lishi.setCreatetime(createtime);
		lishi.setImei(yonghu.getImei());
		lishi.setUsername(yonghu.getUsername());
		lishi.setJifenbian(jifenbian);
		lishi.setLeixing(4);
		new HttpConUtils().addJifen(lishi);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Runs the main looper until the condition holds, as worker threads post their replies. */
	public static void until(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(20);
		}
	}
}
