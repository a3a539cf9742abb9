/*
 * Robolectric tests that drive the home tab of the main activity against the stub backend and
 * check what the two car grids, the menu grid and the two full car lists show and start. Each test
 * gets a main activity from AppDriver and waits for the server-filled adapters. It then taps items
 * through tap, which idles the main looper so click handlers, dialogs and activity starts settle
 * before anything is asserted. The star and consignment lists share assertPaging and
 * assertFirstLoadEnds. The latter changes the server's data, so each test calls it last.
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
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.evnetix.antusedcar.activity.JishouCarActivity;
import com.evnetix.antusedcar.activity.LoginActivity;
import com.evnetix.antusedcar.activity.StarCarActivity;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.entity.StarCarEntity;
import com.evnetix.antusedcar.fragment.index.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

import stubserver.BackendServer;

/** Issue 10: the home car grids, the home menu grid and the two "more" lists. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

	@Test
	public void homeGridsShowTheServersCarsAndOpenTheirDetail() {
		// The grids' adapters are only set once the server answers, so both are awaited before any
		// row is read.
		MainActivity main = AppDriver.startMain();
		GridView star = main.findViewById(R.id.indexbody_gridview2);
		GridView consign = main.findViewById(R.id.indexbody_gridview3);
		AppDriver.until(() -> star.getAdapter() != null && consign.getAdapter() != null);

		// pids gives the server's order, so position 2 of the star grid is pid 3 and position 3 is
		// pid 10, as assertDetail relies on below.
		assertEquals("[1, 2, 3, 10]", pids(star));
		assertEquals("[4, 7, 12, 15]", pids(consign));
		// A null convertView makes the adapter inflate a fresh row, so the checks don't depend on
		// which rows the grid has laid out.
		View row = star.getAdapter().getView(0, null, star);
		assertEquals("大众 速腾 2013款 1.6L 自动舒适型", AppDriver.text(row, R.id.mx_name));
		// Prices are doubles printed as is: the current price gets a ¥ prefix and the original
		// price none.
		assertEquals("¥68000.0", AppDriver.text(row, R.id.mx_xianprice));
		assertEquals("149800.0", AppDriver.text(row, R.id.mx_price));
		assertEquals("9.8万公里", AppDriver.text(row, R.id.mx_driving));
		assertEquals("2013-05-01", AppDriver.text(row, R.id.mx_ontime));
		assertEquals("http://cars.example/upload/store/3/product/show/thumb300_200/p1a.jpg",
				((StarCarEntity) star.getAdapter().getItem(0)).getShowimg());
		ImageView photo = row.findViewById(R.id.mx_image);
		// The photo loads asynchronously, so the test waits until the drawable is no longer one of
		// the app's placeholder resources.
		AppDriver.until(() -> shownFromServer(photo));
		row = consign.getAdapter().getView(1, null, consign);
		assertEquals("五菱 宏光 2017款 1.5L S 标准型", AppDriver.text(row, R.id.js_name));
		assertEquals("¥26000.0", AppDriver.text(row, R.id.js_xianprice));
		assertEquals("2017-11-05", AppDriver.text(row, R.id.js_ontime));

		// Star position 3 is pid 10 and consignment position 2 is pid 12, matching the lists
		// asserted above.
		assertDetail(main, star, 3, 10);
		assertDetail(main, consign, 2, 12);

		// no network for the star cars: the loading dialog closes and says so
		MainActivity offline = AppDriver.home(() -> BackendServer.fail("/app/home/MXCar"));
		// The fragment's loading dialog is a private field, read by reflection from the fragment
		// found by its tag.
		Object index = offline.getSupportFragmentManager().findFragmentByTag(IndexFragment.TAG);
		AppDriver.until(() -> !((Dialog) ReflectionHelpers.getField(index, "dialog")).isShowing());
		assertEquals("获取车辆商品信息接口数据失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuGridOpensTheCarMarketAtTheMatchingPage() {
		MainActivity main = AppDriver.home();
		GridView menu = main.findViewById(R.id.index_gridview1);
		// 我要买车 → page 0, 二手车批发 → page 3, 座驾评估 → page 2
		int[][] entryPage = { { 0, 0 }, { 2, 3 }, { 3, 2 } };
		for (int[] e : entryPage) {
			// Going back to the home tab first leaves mRadioButton unchecked, so the check after
			// the tap proves the tap switched tabs.
			main.findViewById(R.id.index_radioButton).performClick();
			tap(menu, e[0]);
			assertTrue(main.mRadioButton.isChecked());
			assertEquals(e[1], ((ViewPager) main.findViewById(R.id.cheshi_content)).getCurrentItem());
		}

		// 我要卖车 while logged out: asks to log in, and its confirm opens the login page
		main.findViewById(R.id.index_radioButton).performClick();
		tap(menu, 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请登录后查看!", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's handler, which starts the login screen.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The market tab stays unchecked because the logged-out tap went no further than the
		// dialog.
		assertFalse(main.mRadioButton.isChecked());

		// a buyer's store state is "true": the sell-car page opens
		MainActivity buyer = AppDriver.login(main, "13900000002", "buyer123");
		tap(buyer.findViewById(R.id.index_gridview1), 1);
		// The buyer's store state comes from a server call, so both the tab switch and page 1 are
		// awaited rather than asserted at once.
		AppDriver.until(() -> buyer.mRadioButton.isChecked());
		ViewPager pager = buyer.findViewById(R.id.cheshi_content);
		AppDriver.until(() -> pager.getCurrentItem() == 1);
	}

	@Test
	public void sellCarEntryShowsTheServersReasonWhenTheStoreStateIsFalse() {
		// The dealer already owns a store, so the server answers false with the message awaited
		// below.
		MainActivity main = AppDriver.login(AppDriver.home(), "13800000001", "dealer123");
		tap(main.findViewById(R.id.index_gridview1), 1);
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "您已拥有店铺,无需再次申请".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertFalse(main.mRadioButton.isChecked());
		// Neither the tab nor mark moves when the store state is false.
		assertEquals(-1, main.mark);
	}

	@Test
	public void starCarListPagesTenAtATime() throws IOException {
		MainActivity main = AppDriver.startMain();
		AppDriver.click(main, R.id.mxtext2);
		assertPaging(AppDriver.follow(main, StarCarActivity.class), R.id.mxmore_gridview, R.id.mxname_moreitem);
		// Runs after assertPaging because it fails an endpoint and takes every car off sale.
		assertFirstLoadEnds(main, R.id.mxtext2, StarCarActivity.class);
	}

	@Test
	public void consignmentListPagesTenAtATime() throws IOException {
		MainActivity main = AppDriver.startMain();
		AppDriver.click(main, R.id.jsimage2);
		assertPaging(AppDriver.follow(main, JishouCarActivity.class), R.id.jsmore_gridview, R.id.jsname_moreitem);
		assertFirstLoadEnds(main, R.id.jsimage2, JishouCarActivity.class);
	}

	/** Page 1 has 10 cars, a pull-up appends page 2 (3) even when it answers after the 200 ms timer, then "no more";
	 * a pull-down reloads page 1; a tap opens the detail. */
	private static void assertPaging(Activity list, int gridId, int nameId) {
		GridView grid = list.findViewById(gridId);
		AppDriver.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 10);
		// Page 1 holds 10 cars and page 2 holds 3, so the list reaches 13.
		AppDriver.pullUpLate(grid, 13);
		assertEquals("丰田 RAV4 2012款 2.0L 自动四驱", AppDriver.text(grid.getAdapter().getView(12, null, grid), nameId));

		// A pull with true is a pull-up; the server has no third page.
		AppDriver.pull(grid, true);
		AppDriver.until(() -> "没有更多车辆信息！".equals(ShadowToast.getTextOfLatestToast()));
		// Lets the 200 ms timer that follows a pull run before the list is pulled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(13, grid.getAdapter().getCount());

		AppDriver.pull(grid, false);
		// A pull-down replaces the rows with page 1 (13 → 10) instead of appending.
		AppDriver.until(() -> grid.getAdapter().getCount() == 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

		// In both lists the third row of page 1 is pid 3.
		tap(grid, 2);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(StarCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra("pid", 0));
		assertEquals(AppDriver.text(grid.getAdapter().getView(2, null, grid), nameId), detail.getStringExtra("name"));
	}

	/** The first page fails to load, or finds no car on sale: the loading dialog goes either way and the reason shows. */
	private static void assertFirstLoadEnds(MainActivity main, int entryId, Class<? extends Activity> cls) throws IOException {
		// Only the list endpoint fails, so the screen opens and its first load hits the failure.
		BackendServer.fail("/app/Home/ProductList");
		AppDriver.click(main, entryId);
		AppDriver.follow(main, cls);
		AppDriver.until(() -> "获取车辆商品信息接口数据失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		BackendServer.reset();
		// These thirteen pids are every car in the two pages (10 + 3); setting productState=1 on
		// each leaves the first page with no car on sale.
		for (int pid : new int[] {1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 15}) {
			StoreManageTest.call("/app/Home/UpdateProductState?pid=" + pid + "&productState=1");
		}
		// Clears the earlier toasts, so the wait below is met only by this load's message.
		ShadowToast.reset();
		AppDriver.click(main, entryId);
		AppDriver.follow(main, cls);
		AppDriver.until(() -> "没有更多车辆信息！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static void assertDetail(MainActivity main, GridView grid, int position, int pid) {
		tap(grid, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(StarCarDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(pid, intent.getIntExtra("pid", 0));
		// The intent carries the tapped entity's pid and name.
		assertEquals(((StarCarEntity) grid.getAdapter().getItem(position)).getName(), intent.getStringExtra("name"));
	}

	private static void tap(AdapterView<?> grid, int position) {
		// The item id passed is the position itself.
		grid.performItemClick(grid.getChildAt(position), position, position);
		// Idling runs whatever the click posted, such as an activity start or a dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The image view shows a downloaded picture, not the placeholder nor UIL's stub/failure image. */
	static boolean shownFromServer(ImageView view) {
		// A downloaded bitmap has no source resource, so any id other than the two placeholders
		// means the server's image is showing.
		int res = shadowOf(view.getDrawable()).getCreatedFromResId();
		return res != R.drawable.ditu && res != R.drawable.dituti;
	}

	private static String pids(GridView grid) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// The opening bracket comes with the first item, giving "[1, 2, 3, 10]" for four cars.
			out.append(i == 0 ? "[" : ", ").append(((StarCarEntity) grid.getAdapter().getItem(i)).getPid());
		}
		return out.append(']').toString();
	}
}
