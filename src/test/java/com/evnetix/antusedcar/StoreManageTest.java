/*
 * Robolectric tests for the store-management screens a dealer reaches from the personal tab: the
 * on-sale, off-shelf and sold car lists and the bookings list. Each test logs in as the seeded
 * dealer, opens a list, presses row buttons or pulls to page, and checks both the rows shown and
 * the product states in the backend's table. Other clients' actions are made through the backend's
 * own HTTP API, which lets tests make rows stale or add bookings while a screen is open. Going by
 * the assertions, state 0 is on sale, 1 off shelf, 2 deleted and 3 sold.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.activity.StoreManageActivity;
import com.evnetix.antusedcar.activity.XiajiaCarActivity;
import com.evnetix.antusedcar.activity.YishouCarActivity;
import com.evnetix.antusedcar.activity.YuyueManageActivity;
import com.evnetix.antusedcar.activity.ZaishouCarActivity;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;

/** Issue 14: a store owner's store management — cars on sale, off shelf, sold, and the bookings. */
@RunWith(RobolectricTestRunner.class)
public class StoreManageTest {

	/** A logged-in user's personal centre tab. */
	private static MainActivity mine(String phone, String password) {
		// The login goes through AppDriver; idling after the tab click lets the personal tab's
		// fragment show its rows.
		MainActivity main = AppDriver.login(AppDriver.startMain(), phone, password);
		main.findViewById(R.id.mine_radioButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The dealer's store row → 店铺管理 (the server is on the seed data from here on). */
	private static StoreManageActivity store() {
		// This dealer's store row must be visible before it is clicked.
		MainActivity main = mine("13800000001", "dealer123");
		assertEquals(View.VISIBLE, main.findViewById(R.id.managestore_line).getVisibility());
		AppDriver.click(main, R.id.managestore_line);
		return AppDriver.follow(main, StoreManageActivity.class);
	}

	private static <T extends Activity> T open(StoreManageActivity store, int rowId, Class<T> cls) {
		AppDriver.click(store, rowId);
		return AppDriver.follow(store, cls);
	}

	private static ListAdapter adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		// Pull-to-refresh lists wrap their adapter in a HeaderViewListAdapter; counts and items
		// come from the wrapped adapter so header views are not counted.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** Waits for the list to hold n rows, then lets a pull's 200 ms redraw run. */
	private static ListView rows(Activity screen, int id, int n) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		AppDriver.until(() -> adapter(list) != null && adapter(list).getCount() == n);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return list;
	}

	private static View row(ListView list, int i) {
		// Passing no recycled view gets a fresh view bound to the adapter's current item i, so
		// clicks on its buttons act on that item.
		return adapter(list).getView(i, null, list);
	}

	private static String text(ListView list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	private static String pid(ListView list, int i) {
		return ((CarPFInfo) adapter(list).getItem(i)).getPid();
	}

	private static void tap(ListView list, int i) {
		// The position given to performItemClick counts header views, so the header count is added
		// to reach data row i.
		list.performItemClick(null, list.getHeaderViewsCount() + i, i);
	}

	private static int state(int pid) {
		// The row index pid - 1 holds only while the products table lists pids 1, 2, 3 and so on
		// in order from its start.
		return ((Number) BackendServer.rows("products").get(pid - 1).get("state")).intValue();
	}

	/** A call to the server's own API, as another client (the web admin, a buyer's phone) makes it. */
	static void call(String pathAndQuery) throws IOException {
		// Opening the stream sends the GET request; the body is never read.
		new URL("http://usedcar.example" + pathAndQuery).openStream().close();
	}

	/** n more cars of the dealer's store in the given state, like the car likePid, from pid 20 on. */
	private static void addCars(int likePid, int state, int n) {
		// For example, addCars(5, 0, 10) copies pid 5's row ten times as pids 20 to 29, all in
		// state 0; each copy is a new LinkedHashMap, so the source row is left as it was.
		for (int pid = 20; pid < 20 + n; pid++) {
			Map<String, Object> car = new LinkedHashMap<>(BackendServer.rows("products").get(likePid - 1));
			car.put("pid", pid);
			car.put("state", state);
			BackendServer.add("products", car);
		}
	}

	/** A row button: waits for the server's answer toast. */
	private static void press(ListView list, int i, int buttonId, String toast) {
		// Resetting first keeps an earlier toast with the same text from ending the wait.
		ShadowToast.reset();
		row(list, i).findViewById(buttonId).performClick();
		AppDriver.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void storeRowOpensTheFourLists() {
		StoreManageActivity store = store();
		int[] rows = {R.id.zaishoucar, R.id.xiajiacar, R.id.yishoucar, R.id.yuyuecar};
		Class<?>[] screens = {ZaishouCarActivity.class, XiajiaCarActivity.class, YishouCarActivity.class, YuyueManageActivity.class};
		// Each row must start its own list screen, read one by one from the store screen's queue
		// of started activities.
		for (int i = 0; i < rows.length; i++) {
			AppDriver.click(store, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void storeRowOfUserWithoutStoreGoesToCarMarket() {
		// This user has no store.
		MainActivity main = mine("13900000002", "buyer123");
		// MineFragment hides the row for StoreId "0"; its click branch for such a user is what is driven here
		AppDriver.click(main, R.id.managestore_line);
		shadowOf(Looper.getMainLooper()).idle();
		// The click must switch the main screen to the car-market tab and start a MainActivity.
		assertTrue(((RadioButton) main.findViewById(R.id.gongneng_radioButton)).isChecked());
		assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void onSaleButtonsMoveCars() throws IOException {
		ZaishouCarActivity onSale = open(store(), R.id.zaishoucar, ZaishouCarActivity.class);
		// The dealer's store has seven cars on sale, and row 0 is pid 1.
		ListView list = rows(onSale, R.id.zaishou_listview, 7);
		assertEquals(BackendServer.rows("products").get(0).get("name"), text(list, 0, R.id.collection_name));
		// Each press acts on row 0 after the previous answer removed a row: pid 1 goes off shelf,
		// pid 2 is sold and pid 3 is deleted, giving states 1 3 2 0 for pids 1 to 4.
		press(list, 0, R.id.xiajia_button, "操作成功!");
		press(list, 0, R.id.shouchu_button, "操作成功!");
		press(list, 0, R.id.delete_button, "操作成功!");
		assertEquals("1 3 2 0", state(1) + " " + state(2) + " " + state(3) + " " + state(4));
		rows(onSale, R.id.zaishou_listview, 4);
		// A pull-down reloads the four remaining rows; the first, pid 4, must open the car detail
		// with that pid.
		AppDriver.pull(list, false);
		list = rows(onSale, R.id.zaishou_listview, 4);
		tap(list, 0);
		Intent detail = shadowOf(onSale).getNextStartedActivity();
		assertEquals(StarCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(4, detail.getIntExtra("pid", 0));

		// Another client deletes pid 4 behind the screen, so pressing its button gets the server's
		// refusal toast and the row stays.
		call("/app/Home/UpdateProductState?pid=4&productState=2");
		press(list, 0, R.id.xiajia_button, "该车辆不存在");
		assertEquals(4, adapter(list).getCount());

		// two rows' buttons tapped before the first answer: each answer removes its own row
		ListView four = list;
		// keep is the last row's pid, which neither of the two presses touches.
		String keep = pid(four, 3);
		row(four, 1).findViewById(R.id.xiajia_button).performClick();
		row(four, 2).findViewById(R.id.xiajia_button).performClick();
		// Both answers must remove their own rows, leaving pid 4 and keep in that order.
		AppDriver.until(() -> adapter(four).getCount() == 2);
		assertEquals("4 " + keep, pid(four, 0) + " " + pid(four, 1));

		// Ten more on-sale cars make more than one page, so the first pull-down must show ten
		// rows.
		addCars(5, 0, 10);
		AppDriver.pull(list, false);
		rows(onSale, R.id.zaishou_listview, 10);
		AppDriver.pullUpLate(list, 11);
		AppDriver.pullUpFails(list, "/app/Home/ProductList", "数据加载失败");
	}

	@Test
	public void offShelfPutsBackOrDeletes() throws IOException {
		StoreManageActivity store = store();
		// Taking pid 1 off shelf beforehand gives two off-shelf rows, pid 1 and pid 8.
		call("/app/Home/UpdateProductState?pid=1&productState=1");
		XiajiaCarActivity offShelf = open(store, R.id.xiajiacar, XiajiaCarActivity.class);
		ListView list = rows(offShelf, R.id.xiajia_listview, 2);
		// Putting pid 1 back sets state 0 and deleting pid 8 sets state 2; a reload then finds
		// nothing and toasts that there are no more cars.
		press(list, 0, R.id.xiajia_button, "操作成功!");
		press(list, 0, R.id.delete_button, "操作成功!");
		assertEquals("0 2", state(1) + " " + state(8));
		AppDriver.pull(list, false);
		AppDriver.until(() -> "无更多车辆信息".equals(ShadowToast.getTextOfLatestToast()));

		// three off shelf, two rows' 上架 tapped before the first answer: each answer removes its own row
		for (int pid = 2; pid <= 4; pid++) {
			call("/app/Home/UpdateProductState?pid=" + pid + "&productState=1");
		}
		ListView three = rows(open(store, R.id.xiajiacar, XiajiaCarActivity.class), R.id.xiajia_listview, 3);
		String keep = pid(three, 2);
		row(three, 0).findViewById(R.id.xiajia_button).performClick();
		row(three, 1).findViewById(R.id.xiajia_button).performClick();
		AppDriver.until(() -> adapter(three).getCount() == 1);
		assertEquals(keep, pid(three, 0));
		assertEquals(1, state(Integer.parseInt(keep)));

		// Ten copies of pid 8 in state 1 fill more than one page of the off-shelf list.
		addCars(8, 1, 10);
		AppDriver.pull(list, false);
		rows(offShelf, R.id.xiajia_listview, 10);
		AppDriver.pullUpLate(list, 11);
		AppDriver.pullUpFails(list, "/app/Home/ProductList", "数据加载失败");
	}

	/** Sold cars beyond one page: each page's rows reach the adapter, the end says so, pull-down starts over. */
	@Test
	public void soldListPages() {
		StoreManageActivity store = store();
		// Index 8 is the one sold car; eleven named copies as pids 20 to 30 make twelve sold cars,
		// ten on the first page and two after the pull-up, the last being 已售车30.
		Map<String, Object> sold = BackendServer.rows("products").get(8);
		for (int pid = 20; pid < 31; pid++) {
			Map<String, Object> car = new LinkedHashMap<>(sold);
			car.put("pid", pid);
			car.put("name", "已售车" + pid);
			BackendServer.add("products", car);
		}
		YishouCarActivity screen = open(store, R.id.yishoucar, YishouCarActivity.class);
		ListView list = rows(screen, R.id.yishou_listview, 10);
		assertEquals(sold.get("name"), text(list, 0, R.id.yishou_name));
		AppDriver.pullUpLate(list, 12);
		assertEquals("已售车30", text(list, 11, R.id.yishou_name));
		// The tapped last row must open the detail for pid 30.
		tap(list, 11);
		assertEquals(30, shadowOf(screen).getNextStartedActivity().getIntExtra("pid", 0));
		// Pulling up at the end only toasts, and pulling down starts over at ten rows.
		AppDriver.pull(list, true);
		AppDriver.until(() -> "暂无更多车辆信息".equals(ShadowToast.getTextOfLatestToast()));
		AppDriver.pull(list, false);
		rows(screen, R.id.yishou_listview, 10);
		AppDriver.pullUpFails(list, "/app/Home/ProductList", "获取车辆商品信息接口数据失败");
	}

	/** Bookings (two seeded, nine more made by buyers): name, phone, date, paged; a tap opens the booked car. */
	@Test
	public void bookingsPageAndOpenTheCar() throws IOException {
		StoreManageActivity store = store();
		// Nine buyer bookings for pids 1 to 9, with phones ending 1 to 9, are added through the
		// API while the bookings screen is closed.
		for (int i = 1; i <= 9; i++) {
			call("/app/home/SubmitMakePhone?pid=" + i + "&userName=%E5%AE%A2%E6%88%B7" + i + "&phone=1370000000" + i);
		}
		YuyueManageActivity screen = open(store, R.id.yuyuecar, YuyueManageActivity.class);
		ListView list = rows(screen, R.id.yuyuemanage_listview, 10);
		// The newest booking, the one for pid 9, must be first.
		assertEquals("客户9", text(list, 0, R.id.yuyue_name));
		assertEquals("13700000009", text(list, 0, R.id.yuyue_mobile));
		AppDriver.pullUpLate(list, 11);
		// After the pull-up the eleventh row is a seeded booking made for pid 1, which the tap
		// below must open.
		assertEquals("王先生 13900000002 2026-12-01", text(list, 10, R.id.yuyue_name) + " " + text(list, 10, R.id.yuyue_mobile)
				+ " " + text(list, 10, R.id.yuyue_addtime));
		tap(list, 10);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(StarCarDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("pid", 0));
		AppDriver.pull(list, false);
		rows(screen, R.id.yuyuemanage_listview, 10);
		AppDriver.pullUpFails(list, "/app/home/GetBookRecordsList", "获取车辆商品信息接口数据失败");
	}
}
