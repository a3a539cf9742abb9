/*
 * Tests the car-market tab of MainActivity against BackendServer: its buy list, the sell-car form
 * on pager page 1, valuation on page 2, the wholesale list on page 3 and the tab's phone icon.
 * carMarket switches to the tab, and page finds the root view of a pager page. shown waits until a
 * list holds exactly n rows and reads their pids, and pull drives a pull-to-refresh, then lets 200
 * ms pass. Lists are checked for their pid order under each sort and page. BackendServer.fail and
 * reset cut and restore a route, and its rows show which favourites and shop applications were
 * stored.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnetix.antusedcar.activity.AntcheXieyiActivity;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.entity.CarPFInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

/** Issue 11: the car-market tab (buy list, sell car, valuation, wholesale list, advanced filter, phone). */
@RunWith(RobolectricTestRunner.class)
public class CarMarketTest {

	/**
	 * The buyer's phone is also the one the sell-car form must be given, since it has to be the
	 * registered number.
	 */
	private static final String BUYER = "13900000002";

	/** Opens the car-market tab of the bottom bar. */
	static MainActivity carMarket(MainActivity main) {
		main.findViewById(R.id.gongneng_radioButton).performClick();
		// Idling lets the tab's pager and fragments come up before their views are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The root view of page i of the car-market pager. */
	private static View page(MainActivity main, int i) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.cheshi_content);
		// Relies on the app's adapter handing back the fragment the pager shows. The valuation
		// test checks this for page 2 by comparing parents.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
	}

	/** The pids the list shows, in order, once it shows n rows. */
	static List<String> shown(ListView list, int n) {
		// Both the adapter and the exact count are awaited, so a list still holding an earlier
		// sort's or page's rows does not pass. Item i is read as a CarPFInfo, and its pid is kept
		// as text.
		AppDriver.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			out.add(((CarPFInfo) list.getAdapter().getItem(i)).getPid());
		}
		return out;
	}

	private static void awaitToast(String text) {
		AppDriver.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the dialog showing the message (the start's update notice may come first) and returns it. */
	private static AlertDialog awaitDialog(String message) {
		// A dismissed dialog stays the latest one, so isShowing is checked along with the message.
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Drives a user's pull on the list's PullToRefresh view, then lets its 200 ms refresh end pass. */
	static void pull(View ptr, boolean up, Runnable awaitAnswer) {
		AppDriver.pull(ptr, up);
		// The answer is awaited first. Then 200 ms of looper time lets the screen's refresh timer
		// fire before the next pull.
		awaitAnswer.run();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void buyListSortsPagesAddsFavouriteAndOpensDetail() {
		MainActivity main = carMarket(AppDriver.login(AppDriver.startMain(), BUYER, "buyer123"));
		ListView list = (ListView) main.findViewById(R.id.pfList);
		// Default order of the first page, ten rows.
		assertEquals(Arrays.asList("7", "3", "12", "1", "6", "15", "2", "4", "5", "13"), shown(list, 10));
		main.findViewById(R.id.px_jiage).performClick();
		// Sorting by price reorders the first ten.
		assertEquals(Arrays.asList("7", "12", "15", "1", "4", "3", "2", "14", "6", "13"), shown(list, 10));
		View ptr = main.findViewById(R.id.pullsc);
		// A pull-up adds the next page of three rows, 13 in all. pullUpLate makes the reply arrive
		// after the 200 ms timer.
		AppDriver.pullUpLate(list, 13);
		assertEquals(Arrays.asList("5", "10", "11"), shown(list, 13).subList(10, 13));
		// All 13 rows are laid out as child views, which the later favourite tap and item tap use.
		assertEquals(13, list.getChildCount());
		// Past the last page, a pull-up only toasts that there are no more cars.
		pull(ptr, true, () -> awaitToast("无更多车辆信息"));
		// A pull-down reloads the first page under the price sort that is still chosen.
		pull(ptr, false, () -> shown(list, 10));
		assertEquals(Arrays.asList("7", "12", "15", "1", "4", "3", "2", "14", "6", "13"), shown(list, 10));
		// a pull-up without network fails, and the next pull-up asks for that page again
		BackendServer.fail("/app/Home/ProductList");
		pull(ptr, true, () -> awaitToast("数据加载失败"));
		// With the route restored, the retried page comes in and brings the list back to 13 rows.
		BackendServer.reset();
		pull(ptr, true, () -> shown(list, 13));

		// Child 1 of the price-sorted list is pid 12. The stored favourite holds that pid and the
		// buyer's uid, 1002.
		list.getChildAt(1).findViewById(R.id.collection_button1).performClick();
		awaitToast("收藏成功");
		assertEquals(12, BackendServer.rows("favorites").get(0).get("pid"));
		assertEquals(1002, BackendServer.rows("favorites").get(0).get("uid"));

		// Child 2 is pid 15, which is passed to the detail screen as the "pid" extra.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(StarCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(15, detail.getIntExtra("pid", 0));
	}

	@Test
	public void loggedOutSellCarAndFavouriteAskToLogIn() {
		// The first page's request fails from launch on, with no one logged in.
		MainActivity main = carMarket(AppDriver.home(() -> BackendServer.fail("/app/Home/ProductList")));
		// no network for the first page: its loading dialog closes and says so
		awaitToast("数据加载失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// network back, two sorts tapped in a row: the list holds the last one's page only
		BackendServer.reset();
		main.findViewById(R.id.px_jiage).performClick();
		main.findViewById(R.id.px_renqi).performClick();
		ListView list = (ListView) main.findViewById(R.id.pfList);
		assertEquals(Arrays.asList("11", "10", "5", "2", "13", "1", "3", "14", "6", "4"), shown(list, 10));
		// getChildAt needs the rows laid out, which can happen after the adapter count is already
		// right.
		AppDriver.until(() -> list.getChildCount() == 10);
		list.getChildAt(0).findViewById(R.id.collection_button1).performClick();
		awaitToast("请先登录");
		assertTrue(BackendServer.rows("favorites").isEmpty());

		// While logged out, the sell-car button shows a login alert, and the form's submit only
		// toasts.
		main.findViewById(R.id.wymaiiche).performClick();
		awaitDialog("请登录后查看!");
		page(main, 1).findViewById(R.id.sellcar_submit).performClick();
		awaitToast("请先登录后在注册店铺");
	}

	/** Fills the sell-car form; null leaves a field as it is. */
	private static void fill(View form, String type, String company, String contact, String phone, String address,
			String code) {
		// values[i] goes into the field ids[i], so both arrays must keep the parameters' order.
		String[] values = {type, company, contact, phone, address, code};
		int[] ids = {R.id.edit_companytype, R.id.edit_companyname, R.id.edit_username, R.id.edit_phone,
				R.id.edit_address, R.id.edit_securitycode};
		for (int i = 0; i < ids.length; i++) {
			if (values[i] != null) {
				((EditText) form.findViewById(ids[i])).setText(values[i]);
			}
		}
	}

	@Test
	public void sellCarStoresACompleteApplication() {
		MainActivity main = carMarket(AppDriver.login(AppDriver.home(), BUYER, "buyer123"));
		main.findViewById(R.id.wymaiiche).performClick();
		View form = page(main, 1);
		// The code field is left alone until the server has sent a code.
		fill(form, "公司类别2", "示例二手车行", "张三", BUYER, "浙江杭州", null);
		form.findViewById(R.id.security_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Asking for a code starts a countdown, shown on the button.
		assertEquals("60S后获取", ((TextView) form.findViewById(R.id.security_btn)).getText().toString());
		// the page's own copy of the code: the server holds it before its answer reaches the page
		Object sell = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.cheshi_content)).getAdapter()).getItem(1);
		AppDriver.until(() -> ReflectionHelpers.getField(sell, "SMScode") != null);

		// The agreement link opens the rules screen, started from MainActivity.
		form.findViewById(R.id.sellCar_xy).performClick();
		AntcheXieyiActivity rules = AppDriver.follow(main, AntcheXieyiActivity.class);
		assertTrue(((TextView) rules.findViewById(R.id.xieyi_text)).getText().toString().startsWith("平台运营管理规范"));

		((CheckBox) form.findViewById(R.id.sellcar_checkbox)).setChecked(true);
		// Only the code is filled in now, with the one the server issued to the buyer's phone. The
		// other fields keep their values.
		fill(form, null, null, null, null, null, BackendServer.lastCode(BUYER));
		form.findViewById(R.id.sellcar_submit).performClick();
		AlertDialog done = awaitDialog("您已提交申请,请等待平台审核!");
		// One pending application, holding the chosen company type.
		assertEquals(1, BackendServer.rows("applications").size());
		assertEquals("pending", BackendServer.rows("applications").get(0).get("state"));
		assertEquals("公司类别2", BackendServer.rows("applications").get(0).get("companyType"));

		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Switching to the buy tab and back makes the sell-car button check again, and this time
		// it finds the pending application.
		main.findViewById(R.id.wymaiche).performClick();
		main.findViewById(R.id.wymaiiche).performClick();
		awaitDialog("您的店铺申请正在审核中,请耐心等待");
	}

	@Test
	public void sellCarFormChecksEachFieldInOrderBeforeStoringAnything() {
		MainActivity main = carMarket(AppDriver.login(AppDriver.startMain(), BUYER, "buyer123"));
		main.findViewById(R.id.wymaiiche).performClick();
		View form = page(main, 1);
		View submit = form.findViewById(R.id.sellcar_submit);
		// With a ten-digit phone, asking for a code leaves the button enabled, and no code is
		// issued for that number.
		fill(form, "", "", "", "1370000000", "", "");
		form.findViewById(R.id.security_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.findViewById(R.id.security_btn).isEnabled());
		// An eleven-digit number that is not the user's registered phone is refused at submit.
		fill(form, null, null, null, "13700000003", null, null);
		submit.performClick();
		awaitToast("手机号码不是用户注册时的手机号码！");
		assertEquals(null, BackendServer.lastCode("1370000000"));
		// Each step fixes the previous complaint and expects the next one, so the checks run in
		// this order and stop at the first failing field. Type 5 is refused while 4 passes, and a
		// wrong code is the last check.
		String[][] steps = {
				{"phone", BUYER, "您尚未同意示例车市平台运营管理规范"},
				{"agree", "", "您尚未填写公司类别!"},
				{"type", "5", "请选择正确的公司类别!"},
				{"type", "4", "您尚未填写公司名称!"},
				{"company", "示例车行", "您尚未填写联系人!"},
				{"contact", "李四", "您尚未填写所在地区!"},
				{"address", "杭州", "您尚未填写验证码!"},
				{"code", "000000", "验证码输入错误!请检查后重新输入!"}};
		for (String[] step : steps) {
			switch (step[0]) {
				case "phone": fill(form, null, null, null, step[1], null, null); break;
				case "agree": ((CheckBox) form.findViewById(R.id.sellcar_checkbox)).setChecked(true); break;
				case "type": fill(form, step[1], null, null, null, null, null); break;
				case "company": fill(form, null, step[1], null, null, null, null); break;
				case "contact": fill(form, null, null, step[1], null, null, null); break;
				case "address": fill(form, null, null, null, null, step[1], null); break;
				// The default case is the "code" step.
				default: fill(form, null, null, null, null, null, step[1]); break;
			}
			submit.performClick();
			awaitToast(step[2]);
		}
		// None of the refused submits stored an application.
		assertTrue(BackendServer.rows("applications").isEmpty());
	}

	@Test
	public void sellCarTellsADealerWhyNot() {
		// A dealer already owns a store, so the sell-car button and the form's submit give the
		// same notice.
		MainActivity main = carMarket(AppDriver.login(AppDriver.home(), "13800000001", "dealer123"));
		main.findViewById(R.id.wymaiiche).performClick();
		awaitDialog("您已拥有店铺,无需再次申请").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Clearing the alerts means the second wait can only match a dialog raised by the submit.
		ShadowAlertDialog.reset();
		page(main, 1).findViewById(R.id.sellcar_submit).performClick();
		awaitDialog("您已拥有店铺,无需再次申请");
		assertTrue(BackendServer.rows("applications").isEmpty());
	}

	@Test
	public void valuationShowsFromItsTabAndFromTheHomeGrid() {
		MainActivity main = AppDriver.startMain();
		GridView grid = (GridView) main.findViewById(R.id.index_gridview1);
		// Item 3 of the home grid opens the car-market tab at the valuation page, index 2, with
		// its radio button checked.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.cheshi_content);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.acpinggu)).isChecked());
		// The page's view is attached to the pager itself.
		assertTrue(page(main, 2).getParent() == pager);

		// Leaving for the buy page and tapping the valuation button again returns to page 2.
		main.findViewById(R.id.wymaiche).performClick();
		main.findViewById(R.id.acpinggu).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void wholesaleListSortsPagesAndOpensDetail() {
		MainActivity main = carMarket(AppDriver.startMain());
		// The wholesale button shows page 3, whose list loads the same default order as the buy
		// list.
		main.findViewById(R.id.espifa).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View order = page(main, 3);
		ListView list = (ListView) order.findViewById(R.id.pulllv);
		assertEquals(Arrays.asList("7", "3", "12", "1", "6", "15", "2", "4", "5", "13"), shown(list, 10));
		order.findViewById(R.id.px_renqi).performClick();
		// The popularity order matches the buy list's.
		assertEquals(Arrays.asList("11", "10", "5", "2", "13", "1", "3", "14", "6", "4"), shown(list, 10));
		AppDriver.pullUpLate(list, 13);
		// Under popularity, the second page holds pids 12, 15 and 7.
		assertEquals(Arrays.asList("12", "15", "7"), shown(list, 13).subList(10, 13));
		// Row 0 under popularity is pid 11.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(StarCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(11, detail.getIntExtra("pid", 0));

		// no first page (no network), then two sorts tapped in a row: the list holds the last one's page only
		MainActivity again = carMarket(AppDriver.home(() -> BackendServer.fail("/app/Home/ProductList")));
		again.findViewById(R.id.espifa).performClick();
		// both car-market lists have logged their failed first page
		AppDriver.until(() -> ShadowLog.getLogsForTag("sms").stream().filter(l -> l.msg.equals("数据加载失败")).count() == 2);
		BackendServer.reset();
		// The two sorts are tapped back to back. The list must end up showing only the popularity
		// page, not the price page.
		page(again, 3).findViewById(R.id.px_jiage).performClick();
		page(again, 3).findViewById(R.id.px_renqi).performClick();
		assertEquals(Arrays.asList("11", "10", "5", "2", "13", "1", "3", "14", "6", "4"),
				shown((ListView) page(again, 3).findViewById(R.id.pulllv), 10));
	}

	@Test
	public void phoneIconDialsTheServiceNumber() {
		MainActivity main = carMarket(AppDriver.startMain());
		// The phone icon starts ACTION_DIAL with the service number, without a confirm dialog.
		main.findViewById(R.id.cheshi_phoneicon).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-000-0000", dial.getData().toString());
	}
}
