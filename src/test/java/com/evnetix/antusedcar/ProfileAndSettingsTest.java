/*
 * Robolectric tests for the personal-centre tab's screens against the stub backend: profile
 * verification and avatar change, favourites and history with paging and deletion, feedback, the
 * update check and about page, and logout. fromMine opens a screen from the tab and returns the
 * activity it started. awaitDialog confirms the alert a request ends in and returns its text. post
 * calls the server directly as the buyer, uid 1002, to seed favourites and history. serverBuyer
 * reads the stub's users table, so tests can check what the app stored as well as what it shows.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnetix.antusedcar.activity.CollectActivity;
import com.evnetix.antusedcar.activity.LoginActivity;
import com.evnetix.antusedcar.activity.ScanActivity;
import com.evnetix.antusedcar.activity.SetActivity;
import com.evnetix.antusedcar.activity.SoftAboutActivity;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.activity.UserFeedbackActivity;
import com.evnetix.antusedcar.activity.UserInfomationChangeActivity;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.entity.CollectionCarInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.BackendServer;

/** Profile, favourites, browsing history and settings, from the personal-centre tab against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSettingsTest {

	/**
	 * The buyer account used by most tests; the server knows it as uid 1002.
	 */
	private static final String BUYER = "13900000002";

	/** Shows the personal-centre tab and taps one of its rows. */
	private static <T extends Activity> T fromMine(MainActivity main, int row, Class<T> cls) {
		main.findViewById(R.id.mine_radioButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AppDriver.click(main, row);
		return AppDriver.follow(main, cls);
	}

	private static MainActivity buyer() {
		return AppDriver.login(AppDriver.home(), BUYER, "buyer123");
	}

	/** What the car page posts for this user: AddFavorite from its button, GetProductInfo when it opens. */
	private static void post(String path, int... pids) throws IOException {
		for (int pid : pids) {
			HttpURLConnection c = (HttpURLConnection) new URL("http://app-server.example/app/home/" + path).openConnection();
			c.setDoOutput(true);
			// A form body with the buyer's uid and one product per request.
			c.getOutputStream().write(("uid=1002&productId=" + pid).getBytes(StandardCharsets.UTF_8));
			// Every call must answer with "true" somewhere in the body, or the seeding stops the
			// test.
			assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"true\""));
		}
	}

	private static Map<String, Object> serverBuyer() {
		// get() fails the test at once if the buyer's row is missing.
		return BackendServer.rows("users").stream().filter(u -> BUYER.equals(u.get("UserName"))).findFirst().get();
	}

	/** Waits for the 温馨提示 dialog a request ends in, confirms it and returns its message. */
	private static String awaitDialog() {
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(d).getMessage().toString();
	}

	/** Types into the verification dialog a profile row opens and confirms it. */
	private static String verify(Activity profile, int row, int edit, String value) {
		AppDriver.click(profile, row);
		// The latest dialog is the one the row click just opened.
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(edit)).setText(value);
		d.findViewById(R.id.custom_dialog_positive).performClick();
		return awaitDialog();
	}

	/** The list a PullToRefreshListView shows once its first page is in, without the pull header and footer. */
	private static BaseAdapter rows(Activity a, int id) {
		ListView list = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
		AppDriver.until(() -> list.getAdapter() != null);
		// The ListView wraps the real adapter to add the pull header and footer; the wrapped one
		// gives data positions from 0.
		return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void profileVerifiesPhoneAndEmail() {
		UserInfomationChangeActivity profile = fromMine(buyer(), R.id.touxiang, UserInfomationChangeActivity.class);
		// Numbers and addresses held by the dealer are refused, and both fields stay unverified.
		assertEquals("该手机号已被其他用户使用", verify(profile, R.id.changePhone, R.id.custom_dialog_phone, "13800000001"));
		assertEquals("该邮箱已被其他用户使用", verify(profile, R.id.changeMail, R.id.custom_dialog_mail, "dealer@mail.example"));
		assertEquals("未认证", AppDriver.text(profile, R.id.shoujirenzheng));
		assertEquals("未认证", AppDriver.text(profile, R.id.emailRenzheng));

		assertEquals("手机认证成功", verify(profile, R.id.changePhone, R.id.custom_dialog_phone, "13700000003"));
		assertEquals("邮箱认证成功", verify(profile, R.id.changeMail, R.id.custom_dialog_mail, "buyer@mail.example"));
		assertEquals("13700000003 已认证", AppDriver.text(profile, R.id.phonenumber) + " " + AppDriver.text(profile, R.id.shoujirenzheng));
		assertEquals("buyer@mail.example 已认证", AppDriver.text(profile, R.id.emailName) + " " + AppDriver.text(profile, R.id.emailRenzheng));
		// The server's own row shows both values were stored, not only displayed.
		assertEquals("13700000003", serverBuyer().get("Mobile"));
		assertEquals("buyer@mail.example", serverBuyer().get("Email"));
	}

	@Test
	public void avatarChangeShowsInThePersonalCentre() {
		MainActivity main = buyer();
		UserInfomationChangeActivity profile = fromMine(main, R.id.touxiang, UserInfomationChangeActivity.class);
		ShadowActivity shadow = shadowOf(profile);
		// the camera's answer: the photo is in the file the code named, and that file goes to the crop
		profile.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headcover.jpg")),
				shadow.getNextStartedActivityForResult().intent.getData());

		AppDriver.click(profile, R.id.changeTX);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_pick_photo).performClick();
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		// The content Uri the picker returns is passed on as the crop's data.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(photo, crop.getData());
		// Creates the external storage directory before the cropped bitmap is handled.
		Environment.getExternalStorageDirectory().mkdirs();
		Bitmap cropped = Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		// The crop returns the bitmap in the "data" extra, and handling it uploads the avatar.
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		assertEquals("头像修改成功", awaitDialog());
		String name = String.valueOf(serverBuyer().get("Avatar"));
		// The name is passed as the failure message so a wrong stored name shows up.
		assertTrue(name, name.startsWith("avatar"));
		// The personal centre loads the new avatar from the 100x100 thumbnail path built from the
		// stored name.
		AccountTest.awaitImage((ImageView) main.findViewById(R.id.touxiang), "http://antche.example/upload/user/thumb100_100/" + name);
	}

	@Test
	public void favouritesPageDeleteAndOpen() throws IOException {
		MainActivity main = buyer();
		// Eleven favourites, so page 1 holds 10 and page 2 holds 1.
		post("AddFavorite", 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13);
		CollectActivity collect = fromMine(main, R.id.collection_line, CollectActivity.class);
		BaseAdapter rows = rows(collect, R.id.pulllist);
		assertEquals(10, rows.getCount());
		// The newest favourite comes first: pid 13, added last.
		assertEquals("13", ((CollectionCarInfo) rows.getItem(0)).getPid());
		ListView list = ((PullToRefreshListView) collect.findViewById(R.id.pulllist)).getRefreshableView();
		AppDriver.pullUpLate(list, 11);

		// Deleting row 0 (pid 13) takes both the adapter and the server from 11 down to 10,
		// leaving pid 12 first.
		rows.getView(0, null, list).findViewById(R.id.collection_delete).performClick();
		AppDriver.until(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, rows.getCount());
		assertEquals(10, BackendServer.rows("favorites").size());
		assertEquals("12", ((CollectionCarInfo) rows.getItem(0)).getPid());

		// Position 1 is the first data row, because the pull header takes position 0.
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(collect).getNextStartedActivity();
		assertEquals(StarCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(12, detail.getIntExtra("pid", 0));

		// two rows' delete tapped before the first answer: each answer removes its own row
		rows.getView(0, null, list).findViewById(R.id.collection_delete).performClick();
		rows.getView(1, null, list).findViewById(R.id.collection_delete).performClick();
		AppDriver.until(() -> rows.getCount() == 8);
		assertEquals("10", ((CollectionCarInfo) rows.getItem(0)).getPid());
		assertEquals(8, BackendServer.rows("favorites").size());
		// A failing page request ends in the "数据加载失败" toast.
		AppDriver.pullUpFails(list, "/app/home/GetFavorite", "数据加载失败");
	}

	@Test
	public void historyListsOpenedCarsNewestFirst() throws IOException {
		MainActivity main = buyer();
		// Twelve opens of eleven cars: pid 3 is opened again last, so it comes first, then 13 down
		// to 1.
		post("GetProductInfo", 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 3);
		ScanActivity scan = fromMine(main, R.id.scan_line, ScanActivity.class);
		BaseAdapter rows = rows(scan, R.id.scan_listview);
		ListView list = ((PullToRefreshListView) scan.findViewById(R.id.scan_listview)).getRefreshableView();
		assertEquals(10, rows.getCount());
		assertEquals("3", ((CarPFInfo) rows.getItem(0)).getPid());
		assertEquals("13", ((CarPFInfo) rows.getItem(1)).getPid());
		AppDriver.pullUpLate(list, 11);
		// The ListView's count includes the pull header and footer around the 11 data rows.
		assertEquals(11 + list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getCount());
		// The oldest open, pid 1, is the only row on page 2.
		assertEquals("1", ((CarPFInfo) rows.getItem(10)).getPid());
		AppDriver.pull(list, false);
		AppDriver.until(() -> rows.getCount() == 10);
		// Position 2 is data row 1, which is pid 13.
		list.performItemClick(null, 2, 0);
		assertEquals(13, shadowOf(scan).getNextStartedActivity().getIntExtra("pid", 0));
		AppDriver.pullUpFails(list, "/app/home/GetBrowseProduct", "数据加载失败");
	}

	/** A typed phone must match the pattern; empty text gets the server's message; both store nothing. */
	@Test
	public void feedbackIsStoredOrGetsItsMessage() {
		SetActivity set = fromMine(buyer(), R.id.set_line, SetActivity.class);
		AppDriver.click(set, R.id.user_feedback);
		UserFeedbackActivity feedback = AppDriver.follow(set, UserFeedbackActivity.class);
		// 12345678901 does not match the phone pattern, so the form is refused before any request.
		AppDriver.type(feedback, R.id.phone_et, "12345678901");
		AppDriver.type(feedback, R.id.content_et, "车况描述很清楚");
		AppDriver.click(feedback, R.id.Submit_btn);
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
		AppDriver.type(feedback, R.id.phone_et, "13700000003");
		// Empty content is sent anyway; the server's message comes back in the dialog.
		AppDriver.type(feedback, R.id.content_et, "");
		AppDriver.click(feedback, R.id.Submit_btn);
		assertEquals("请填写反馈内容", awaitDialog());
		assertFalse(feedback.isFinishing());
		// The failed attempt stores nothing and the screen stays open.
		assertTrue(BackendServer.rows("feedback").isEmpty());

		AppDriver.type(feedback, R.id.content_et, "车况描述很清楚");
		AppDriver.click(feedback, R.id.Submit_btn);
		assertEquals("感谢您的反馈,我们会尽快处理", awaitDialog());
		// After a stored entry the screen finishes.
		assertTrue(feedback.isFinishing());
		Map<String, Object> row = BackendServer.rows("feedback").get(0);
		assertEquals("1002 13700000003 车况描述很清楚", row.get("uid") + " " + row.get("phone") + " " + row.get("feedbackContent"));
	}

	/** The seed's latest version is 1.1, the app is 1.0: 检查更新 offers the download; 关于 shows the app's own version. */
	@Test
	public void updateCheckAndAbout() {
		SetActivity set = fromMine(AppDriver.home(), R.id.set_line, SetActivity.class);
		AppDriver.click(set, R.id.update_relaitive);
		assertEquals("有新版本啦！\n快去更新体验吧！", awaitDialog());
		// Confirming starts an intent whose data is the download link.
		assertEquals("http://carapp.example/download/antusedcar-1.1.apk", shadowOf(set).getNextStartedActivity().getDataString());
		AppDriver.click(set, R.id.softabout_relaitive);
		assertEquals("1.0", AppDriver.text(AppDriver.follow(set, SoftAboutActivity.class), R.id.versionnumber));
	}

	@Test
	public void updateCheckWhenUpToDate() {
		// The server's latest version is set to 1.0 before the app starts, matching the app's own
		// version.
		SetActivity set = fromMine(AppDriver.home(() -> BackendServer.setLatestVersion("1.0")), R.id.set_line, SetActivity.class);
		AppDriver.click(set, R.id.update_relaitive);
		assertEquals("当前已是最新版本！", awaitDialog());
	}

	@Test
	public void logoutEmptiesTheUserAndTellsThePersonalCentre() {
		MainActivity main = AppDriver.login(AppDriver.home(), "13800000001", "dealer123");
		SetActivity set = fromMine(main, R.id.set_line, SetActivity.class);
		// Only the dealer sees the manage-store row, so its disappearance below shows that logout
		// reached the personal centre.
		assertEquals(View.VISIBLE, main.findViewById(R.id.managestore_line).getVisibility());
		AppDriver.click(set, R.id.loginout);
		shadowOf(Looper.getMainLooper()).idle();
		// A default of true means a missing key would fail this check as well.
		assertFalse(AppDriver.prefs().getBoolean("isLogin", true));
		assertEquals("", AppDriver.app().getPersonal_information().getUid());
		assertEquals("点击登录", AppDriver.text(main, R.id.login_text));
		assertTrue(main.findViewById(R.id.login_text).isEnabled());
		assertEquals(View.GONE, main.findViewById(R.id.managestore_line).getVisibility());
		// Logout also starts the login screen from settings.
		AppDriver.follow(set, LoginActivity.class);

		// the personal centre goes with its screen, and so does its receiver
		Map<?, ?> receivers = ReflectionHelpers.getField(LocalBroadcastManager.getInstance(main), "mReceivers");
		int before = receivers.size();
		((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).pause().stop().destroy();
		// Destroying the main activity takes the personal centre's receiver with it: one fewer
		// entry.
		assertEquals(before - 1, receivers.size());
	}
}
