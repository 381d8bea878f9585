/*
 * Drives the login and registration screens under Robolectric against the server that Host starts.
 * Host.device gives each case a fresh IMEI, so accounts from earlier cases do not match the
 * device. The checks read three outputs: the latest toast, the next activity the screen started,
 * and the users saved locally through YonghuUtil. Host.until waits wherever the answer comes from
 * a worker thread posting back to the main looper. Form checks that fail before any network call
 * are asserted at once.
 */
package com.norrilia.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.liran.yunzhuan.R;
import com.norrilia.wdj.model.Yonghu;
import com.norrilia.wdj.model.YonghuUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Launch, log in, register. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Fills a text field by id, as a user would before clicking.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Reads the accounts saved on the device; the tests expect this to be empty until a login or
	 * registration succeeds.
	 */
	private static List<Yonghu> saved() {
		return new YonghuUtil(RuntimeEnvironment.getApplication()).queryYonghu();
	}

	/**
	 * Waits until the latest toast equals the text and fails after Host.until's ten-second limit.
	 */
	private static void toasted(String text) throws Exception {
		Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void launchShowsTheFormOrGoesOnOrCloses() throws Exception {
		// A fresh IMEI with nothing saved locally leaves the login form showing.
		Host.device();
		ActLogin login = Robolectric.setupActivity(ActLogin.class);
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_ok).getVisibility());
		assertFalse(login.isFinishing());

		// Once an account is saved, launching skips the form, starts MainActivity and finishes.
		Host.account();
		login = Robolectric.setupActivity(ActLogin.class);
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the screen toast the need for a connection and close,
		// even though an account is still saved.
		shadowOf(cm).setActiveNetworkInfo(null);
		login = Robolectric.setupActivity(ActLogin.class);
		assertEquals("本应用需要联网才能访问，请先连接网络", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());
	}

	@Test
	public void logInRefusesAWrongPasswordThenSavesTheUser() throws Exception {
		// The account is registered on the server only, so nothing is saved locally until the
		// login succeeds.
		Yonghu account = Host.register();
		ActLogin login = Robolectric.setupActivity(ActLogin.class);
		type(login, R.id.login_username, account.getUsername());
		type(login, R.id.login_pwd, "wrong-password");
		login.findViewById(R.id.login_ok).performClick();
		toasted("密码错误");
		// A refused password leaves the local store empty.
		assertTrue(saved().isEmpty());

		type(login, R.id.login_pwd, account.getPassword());
		login.findViewById(R.id.login_ok).performClick();
		toasted("登录成功");
		assertEquals(account.getUsername(), saved().get(0).getUsername());
		assertEquals(MainActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logInChecksTheFormAndTheDevice() throws Exception {
		// Before Host.device sets an IMEI, the click is refused with the device-id toast, ahead of
		// any form check.
		ActLogin login = Robolectric.setupActivity(ActLogin.class);
		login.findViewById(R.id.login_ok).performClick();
		assertEquals("错误IM,请联系管理员", ShadowToast.getTextOfLatestToast());

		Host.device();
		// Usernames must be 4 to 20 characters: 3 and 21 are refused. Then 4 passes, and the
		// 5-character password is refused for being under 6.
		type(login, R.id.login_username, "abc");
		login.findViewById(R.id.login_ok).performClick();
		assertEquals("用户名不能小于4位", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_username, "abcdefghijklmnopqrstu");
		login.findViewById(R.id.login_ok).performClick();
		assertEquals("用户名不能大于20位", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_username, "abcd");
		type(login, R.id.login_pwd, "12345");
		login.findViewById(R.id.login_ok).performClick();
		assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
		// Refusals leave the button enabled, so the form can be corrected and sent again.
		assertTrue(login.findViewById(R.id.login_ok).isEnabled());
	}

	/**
	 * Opens a registration screen filled with the given username, a valid password and a unique
	 * nickname.
	 */
	private static ActZhuce fill(String username) {
		ActZhuce zhuce = Robolectric.setupActivity(ActZhuce.class);
		type(zhuce, R.id.zhuce_username, username);
		type(zhuce, R.id.zhuce_pwd, "secret1");
		type(zhuce, R.id.zhuce_name, Host.name("n"));
		return zhuce;
	}

	@Test
	public void registerStoresANewAccountAndRefusesATakenName() throws Exception {
		Host.device();
		ActLogin login = Robolectric.setupActivity(ActLogin.class);
		// The register button on the login screen opens ActZhuce.
		login.findViewById(R.id.login_zhuce).performClick();
		assertEquals(ActZhuce.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		String username = Host.name("zhuce");
		ActZhuce zhuce = fill(username);
		zhuce.findViewById(R.id.zhuce_ok).performClick();
		toasted("注册成功");
		assertEquals(username, saved().get(0).getUsername());
		assertEquals(MainActivity.class.getName(),
				shadowOf(zhuce).getNextStartedActivity().getComponent().getClassName());

		// Deleting the local database and changing the IMEI leave only the server's taken-name
		// check in play: the same username is then refused and nothing is saved.
		RuntimeEnvironment.getApplication().deleteDatabase("yunzhuan.db");
		Host.device();
		zhuce = fill(username);
		zhuce.findViewById(R.id.zhuce_ok).performClick();
		toasted("账号重复，请重新输入");
		assertTrue(saved().isEmpty());
	}

	@Test
	public void registerOnADeviceWithAnAccountSavesThatAccount() throws Exception {
		// The device already has an account on the server. Registering a new name therefore saves
		// that old account instead, password included.
		Yonghu old = Host.register();
		ActZhuce zhuce = fill(Host.name("zhuce"));
		zhuce.findViewById(R.id.zhuce_ok).performClick();
		toasted("曾有账号，用曾经账号登录");
		assertEquals(old.getUsername(), saved().get(0).getUsername());
		assertEquals(old.getPassword(), saved().get(0).getPassword());
	}

	@Test
	public void registerChecksTheNickname() throws Exception {
		Host.device();
		ActZhuce zhuce = fill(Host.name("zhuce"));
		// An empty nickname is refused, and 11 characters is one over the 10-character limit.
		type(zhuce, R.id.zhuce_name, "");
		zhuce.findViewById(R.id.zhuce_ok).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		type(zhuce, R.id.zhuce_name, "12345678901");
		zhuce.findViewById(R.id.zhuce_ok).performClick();
		assertEquals("昵称不能大于10位", ShadowToast.getTextOfLatestToast());
	}
}
