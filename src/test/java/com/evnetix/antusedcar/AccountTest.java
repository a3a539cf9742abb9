/*
 * Robolectric tests drive the app's real screens through AppDriver (type, click, follow the next
 * started activity, wait until a condition holds) and check the outcome on screen, in
 * BackendServer's rows and in the shared preferences. loginPage, requestCode, submit and tryLogin
 * chain these steps. Each waiting helper ends on either a toast or the page finishing, and resets
 * ShadowToast first so an earlier toast can't end the wait. The tests rely on two seeded accounts:
 * 13800000001, which has a store, and 13900000002, which has none.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetix.antusedcar.activity.FindPasswordActivity;
import com.evnetix.antusedcar.activity.LoginActivity;
import com.evnetix.antusedcar.activity.ZhuceActivity;
import com.evnetix.antusedcar.entity.Personal_information;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** Register, login and password reset, from the personal-centre tab against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Eleven digits beginning 137, so it passes the phone check; the register test expects no
	 * account to exist for it yet.
	 */
	private static final String NEW_PHONE = "13700000003";

	/** 个人中心 → 点击登录. */
	static LoginActivity loginPage(MainActivity main) {
		main.findViewById(R.id.mine_radioButton).performClick();
		// Runs the tab switch's queued main-thread work before the login label is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		AppDriver.click(main, R.id.login_text);
		return AppDriver.follow(main, LoginActivity.class);
	}

	/** Asks for a code for the typed phone and waits until the page holds the server's answer. */
	private static String requestCode(Activity page, String phone) {
		AppDriver.type(page, R.id.edit_phonenum, phone);
		AppDriver.click(page, R.id.login_btn);
		// Reads the page's private SMScode field by name, so renaming that field breaks this wait;
		// the code returned comes from the server's record, not from the screen.
		AppDriver.until(() -> ReflectionHelpers.getField(page, "SMScode") != null);
		return BackendServer.lastCode(phone);
	}

	/** Fills code and both passwords, submits, and waits for a toast or the page to close. */
	private static void submit(Activity page, String code, String password, String again) {
		ShadowToast.reset();
		AppDriver.type(page, R.id.edit_authcodenum, code);
		AppDriver.type(page, R.id.edit_password, password);
		AppDriver.type(page, R.id.edit_password_again, again);
		AppDriver.click(page, R.id.zhuce_btn);
		// The wait ends on either outcome; the callers assert which one happened.
		AppDriver.until(() -> page.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
	}

	private static String tryLogin(LoginActivity login, String phone, String password) {
		ShadowToast.reset();
		AppDriver.type(login, R.id.edit_phonenum, phone);
		// The login form's second field shares the code field's id but takes the password.
		AppDriver.type(login, R.id.edit_authcodenum, password);
		AppDriver.click(login, R.id.login_btn);
		AppDriver.until(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		// Null means the page closed without any toast, which the tests treat as a successful
		// login.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the image loader has put the picture of url into view. */
	static void awaitImage(ImageView view, String url) {
		AppDriver.until(() -> {
			List<Bitmap> shown = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
			Drawable d = view.getDrawable();
			// The view must hold the very bitmap cached for url, so a placeholder or another
			// picture does not end the wait.
			return !shown.isEmpty() && d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == shown.get(0);
		});
	}

	private static Personal_information user() {
		return AppDriver.app().getPersonal_information();
	}

	private static Map<String, Object> serverUser(String name) {
		for (Map<String, Object> u : BackendServer.rows("users")) {
			if (name.equals(u.get("UserName"))) {
				return u;
			}
		}
		// Null when no row has that UserName.
		return null;
	}

	@Test
	public void registerCreatesTheAccountAndOpensTheLoginPage() {
		LoginActivity login = loginPage(AppDriver.home());
		AppDriver.click(login, R.id.zhucehint);
		ZhuceActivity register = AppDriver.follow(login, ZhuceActivity.class);
		String code = requestCode(register, NEW_PHONE);
		submit(register, code, "secret1", "secret1");
		// Only a successful registration closes the page.
		assertTrue(register.isFinishing());
		Map<String, Object> u = serverUser(NEW_PHONE);
		assertEquals(NEW_PHONE, u.get("Mobile"));
		assertEquals("secret1", u.get("Password"));
		// A successful registration starts the login page.
		LoginActivity again = AppDriver.follow(register, LoginActivity.class);
		assertNull(tryLogin(again, NEW_PHONE, "secret1"));
		AppDriver.follow(again, MainActivity.class);
		// Logging in returns to MainActivity, and the app now holds the new user.
		assertEquals(NEW_PHONE, user().getUserName());
	}

	/** The phone pattern gates the code; then the form checks blanks, the code and the passwords in that order. */
	@Test
	public void registerChecksPhoneThenFormInOrder() {
		LoginActivity login = loginPage(AppDriver.home());
		AppDriver.click(login, R.id.zhucehint);
		ZhuceActivity register = AppDriver.follow(login, ZhuceActivity.class);
		Button codeButton = (Button) register.findViewById(R.id.login_btn);
		// Prefix 147, ten digits, twelve digits and letters: each must leave the code button
		// enabled and make the server issue no code.
		for (String bad : new String[] {"14700000003", "1370000000", "137000000031", "abc"}) {
			AppDriver.type(register, R.id.edit_phonenum, bad);
			AppDriver.click(register, R.id.login_btn);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(bad, codeButton.isEnabled());
			assertNull(bad, BackendServer.lastCode(bad));
		}
		submit(register, "", "secret1", "secret1");
		assertEquals("请输入正确的信息！", ShadowToast.getTextOfLatestToast());
		// No code has been requested yet, so any code is refused.
		submit(register, "123456", "secret1", "secret1");
		assertEquals("验证码错误！请重新输入！", ShadowToast.getTextOfLatestToast());

		String code = requestCode(register, "13900000002");
		assertFalse(codeButton.isEnabled());
		assertTrue(codeButton.getText().toString().matches("[0-9]+S后获取"));
		// Any six digits other than the issued code.
		String wrong = code.equals("000000") ? "000001" : "000000";
		submit(register, wrong, "secret1", "other");
		assertEquals("验证码错误！请重新输入！", ShadowToast.getTextOfLatestToast());
		// Right code with different passwords shows the code is checked before the passwords are
		// compared.
		submit(register, code, "secret1", "other");
		assertEquals("两次密码输入不一致！请重新输入！", ShadowToast.getTextOfLatestToast());
		int users = BackendServer.rows("users").size();
		// 13900000002 is already registered, so the server refuses and the user count stays the
		// same.
		submit(register, code, "secret1", "secret1");
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
		assertEquals(users, BackendServer.rows("users").size());
	}

	@Test
	public void loginStoresTheUserAndTellsThePersonalCentre() {
		MainActivity main = AppDriver.home();
		AppDriver.login(main, "13800000001", "dealer123");
		assertEquals("1001", user().getUid());
		assertEquals("3", user().getStoreId());
		assertEquals("http://usedcar-app.example/upload/user/thumb100_100/u1001.png", user().getAvatar());
		// Login keeps the flag, the phone and the password in preferences.
		assertTrue(AppDriver.prefs().getBoolean("isLogin", false));
		assertEquals("13800000001", AppDriver.prefs().getString("name", ""));
		assertEquals("dealer123", AppDriver.prefs().getString("password", ""));
		TextView name = (TextView) main.findViewById(R.id.login_text);
		assertEquals("13800000001", name.getText().toString());
		assertFalse(name.isEnabled());
		// Shown because this user has a store.
		assertEquals(View.VISIBLE, main.findViewById(R.id.managestore_line).getVisibility());
		awaitImage((ImageView) main.findViewById(R.id.touxiang), user().getAvatar());
	}

	/** Empty fields are refused before any request; a wrong password shows the server's message; a buyer has no store row. */
	@Test
	public void loginErrorsAndTheStoreRowOfABuyer() {
		MainActivity main = AppDriver.home();
		LoginActivity login = loginPage(main);
		assertEquals("请输入正确的信息！", tryLogin(login, "13900000002", ""));
		assertEquals("请输入正确的信息！", tryLogin(login, "", "buyer123"));
		assertEquals("密码错误", tryLogin(login, "13900000002", "wrong"));
		assertFalse(login.isFinishing());
		assertFalse(AppDriver.prefs().getBoolean("isLogin", false));
		// With no logged-in user the uid reads as empty, not null.
		assertEquals("", user().getUid());
		assertNull(tryLogin(login, "13900000002", "buyer123"));
		assertEquals("13900000002", ((TextView) main.findViewById(R.id.login_text)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.managestore_line).getVisibility());
	}

	@Test
	public void passwordResetLetsTheNewPasswordIn() {
		LoginActivity login = loginPage(AppDriver.home());
		AppDriver.click(login, R.id.wjpassword);
		FindPasswordActivity reset = AppDriver.follow(login, FindPasswordActivity.class);
		String code = requestCode(reset, "13900000002");
		submit(reset, code, "newpass9", "newpass9");
		assertTrue(reset.isFinishing());
		LoginActivity again = AppDriver.follow(reset, LoginActivity.class);
		// The old password no longer works.
		assertEquals("密码错误", tryLogin(again, "13900000002", "buyer123"));
		assertNull(tryLogin(again, "13900000002", "newpass9"));
		assertTrue(again.isFinishing());
	}
}
