/*
 * Robolectric tests of the filter page and its result list, driven through AppDriver against
 * BackendServer's seeded cars. options opens one row's choice panel and waits for a fresh adapter,
 * and pick finds and taps a labelled choice, then checks that the panel closed. confirm opens the
 * result page, waits for the expected number of cars and returns their pids in order, and when
 * there is at least one car it checks that tapping the first opens its detail page. The expected
 * pid lists therefore depend on the seeded data and on the order the server returns it.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetix.antusedcar.activity.AdvancedScreenActivityNew;
import com.evnetix.antusedcar.activity.ResultASActivity;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** Issue 11: the advanced filter (高级筛选) of the car-market tab and its result list. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedFilterTest {

	/**
	 * The nine labels that show each row's current choice.
	 */
	private static final int[] TEXTS = {R.id.pinpai_text, R.id.chexing_text, R.id.cheling_text, R.id.xslicheng_text,
			R.id.pailiang_text, R.id.pfbiaozhun_text, R.id.yanse_text, R.id.guobie_text, R.id.jiage_text};

	private static AdvancedScreenActivityNew openFilter() {
		return openFilter(CarMarketTest.carMarket(AppDriver.home()));
	}

	private static AdvancedScreenActivityNew openFilter(MainActivity main) {
		AppDriver.click(main, R.id.cheshi_search_text);
		return AppDriver.follow(main, AdvancedScreenActivityNew.class);
	}

	/** Opens a filter's option list and returns it once it shows. */
	private static ListView options(AdvancedScreenActivityNew filter, int rowId) {
		ListView lv = (ListView) filter.findViewById(R.id.choose);
		// The old adapter is kept so the wait needs a new one; otherwise a list left from an
		// earlier row would pass at once.
		Object before = lv.getAdapter();
		AppDriver.click(filter, rowId);
		AppDriver.until(() -> filter.findViewById(R.id.LL).getVisibility() == View.VISIBLE && lv.getAdapter() != null
				&& lv.getAdapter() != before && lv.getChildCount() > 0);
		return lv;
	}

	private static String label(ListView lv, int position) {
		return String.valueOf(((Map<?, ?>) lv.getAdapter().getItem(position)).get("info"));
	}

	/** Taps the option with the given label. */
	private static void pick(AdvancedScreenActivityNew filter, int rowId, String label) {
		ListView lv = options(filter, rowId);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Map<?, ?> item = (Map<?, ?>) lv.getAdapter().getItem(i);
			// Brand rows carry BrandName and the other rows carry info.
			if (label.equals(item.get("info")) || label.equals(item.get("BrandName"))) {
				lv.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				// setSelection scrolls the row into view, and its child index is its position
				// minus the first visible position.
				lv.performItemClick(lv.getChildAt(i - lv.getFirstVisiblePosition()), i, i);
				shadowOf(Looper.getMainLooper()).idle();
				// A tap closes the choice panel.
				assertEquals(View.GONE, filter.findViewById(R.id.LL).getVisibility());
				return;
			}
		}
		// An unknown label fails the test at once rather than timing out.
		throw new AssertionError("no option " + label);
	}

	/** Presses 确定 and returns the pids the result list shows. */
	private static List<String> confirm(AdvancedScreenActivityNew filter, int expected) {
		AppDriver.click(filter, R.id.gaoji_confirm);
		ResultASActivity result = AppDriver.follow(filter, ResultASActivity.class);
		ListView list = ((PullToRefreshListView) result.findViewById(R.id.result)).getRefreshableView();
		// The adapter counts two rows beyond the cars, and the cars start at index 1, so ten cars
		// give 12.
		AppDriver.until(() -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == expected);
		List<String> pids = new ArrayList<>();
		for (int i = 1; i <= expected; i++) {
			pids.add(((CarPFInfo) list.getAdapter().getItem(i)).getPid());
		}
		if (expected > 0) {
			// Child 1 is the first car row.
			list.performItemClick(list.getChildAt(1), 1, 1);
			Intent detail = shadowOf(result).getNextStartedActivity();
			assertEquals(StarCarDetailActivity.class.getName(), detail.getComponent().getClassName());
			// CarPFInfo keeps pid as text, while the detail page gets it as an int extra.
			assertEquals(pids.get(0), String.valueOf(detail.getIntExtra("pid", 0)));
		}
		return pids;
	}

	@Test
	public void brandFromGroupedListShowsOnlyItsCars() {
		AdvancedScreenActivityNew filter = openFilter();
		// brands asked for, then car type opened before they come: the late brands do not replace the types
		AppDriver.click(filter, R.id.pinpai_layout);
		ListView types = options(filter, R.id.chexing_layout);
		long end = System.nanoTime() + 1_000_000_000L;
		// Waits one second of real time, long enough for the late brand reply to be handled,
		// before checking that the list still shows car types.
		AppDriver.until(() -> System.nanoTime() > end);
		assertEquals("不限", label(types, 0));
		types.performItemClick(types.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		ListView brands = options(filter, R.id.pinpai_layout);
		assertEquals(15, brands.getAdapter().getCount());
		StringBuilder letters = new StringBuilder();
		for (int i = 0; i < 15; i++) {
			letters.append(((Map<?, ?>) brands.getAdapter().getItem(i)).get("FirstLetter")).append(',');
		}
		// Only the first brand of each letter has FirstLetter; rows 2 to 6 are empty, so row 2
		// hides its letter below.
		assertEquals("A,B,,,,,,D,F,,J,L,R,W,X,", letters.toString());
		View first = brands.getChildAt(0);
		assertEquals("A", ((TextView) first.findViewById(R.id.advanced_letter)).getText().toString());
		assertEquals("奥迪", ((TextView) first.findViewById(R.id.advanced_name)).getText().toString());
		assertEquals(View.GONE, brands.getChildAt(2).findViewById(R.id.advanced_letter).getVisibility());
		assertTrue(((Map<?, ?>) brands.getAdapter().getItem(0)).get("BrandLogo").toString().endsWith("/aodi.png"));

		pick(filter, R.id.pinpai_layout, "丰田");
		assertEquals("丰田", ((TextView) filter.findViewById(R.id.pinpai_text)).getText().toString());
		// Toyota's cars are pids 3 and 15.
		assertEquals(Arrays.asList("3", "15"), confirm(filter, 2));
	}

	@Test
	public void optionsCombineResetToUnlimitedAndNoMatchSaysSo() {
		MainActivity main = CarMarketTest.carMarket(AppDriver.home());
		AdvancedScreenActivityNew filter = openFilter(main);
		int[] rows = {R.id.chexing_layout, R.id.cheling_layout, R.id.xslicheng_layout, R.id.pailiang_layout,
				R.id.pfbiaozhun_layout, R.id.yanse_layout, R.id.guobie_layout, R.id.jage_layout};
		// Choices per row, counting the 不限 row at the top of each.
		int[] counts = {10, 6, 6, 7, 4, 16, 3, 7};
		for (int i = 0; i < rows.length; i++) {
			ListView lv = options(filter, rows[i]);
			assertEquals(counts[i], lv.getAdapter().getCount());
			assertEquals("不限", label(lv, 0));
			lv.performItemClick(lv.getChildAt(0), 0, 0);
		}
		pick(filter, R.id.chexing_layout, "SUV");
		pick(filter, R.id.guobie_layout, "进口");
		assertEquals("SUV", ((TextView) filter.findViewById(R.id.chexing_text)).getText().toString());
		// SUV and 进口 together leave pids 10 and 15.
		assertEquals(Arrays.asList("10", "15"), confirm(filter, 2));

		pick(filter, R.id.jage_layout, "5万以内");
		// Reset clears every row, including the price just picked.
		AppDriver.click(filter, R.id.gaoji_reset);
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : TEXTS) {
			assertEquals("不限", ((TextView) filter.findViewById(id)).getText().toString());
		}
		// With every row at 不限, the first result page holds these ten cars.
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "10", "11", "12"), confirm(filter, 10));

		pick(filter, R.id.pinpai_layout, "丰田");
		pick(filter, R.id.jage_layout, "5万以内");
		// Toyota under 5万 matches nothing, so the result page shows a dialog whose button closes
		// only that page.
		AppDriver.click(filter, R.id.gaoji_confirm);
		ResultASActivity none = AppDriver.follow(filter, ResultASActivity.class);
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "未搜索到车辆，请重新选择"
				.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(none.isFinishing());
		assertFalse(filter.isFinishing());

		// left and opened again, the page shows 不限 everywhere and 确定 lists every car on sale
		filter.finish();
		AdvancedScreenActivityNew again = openFilter(main);
		for (int id : TEXTS) {
			assertEquals("不限", ((TextView) again.findViewById(id)).getText().toString());
		}
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "10", "11", "12"), confirm(again, 10));

		// a first page that can't load says so; a pull-up that can't load keeps its page, whose late reply then shows
		BackendServer.fail("/app/Home/ProductList");
		AppDriver.click(again, R.id.gaoji_confirm);
		AppDriver.follow(again, ResultASActivity.class);
		AppDriver.until(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
		BackendServer.reset();
		AppDriver.click(again, R.id.gaoji_confirm);
		ListView list = ((PullToRefreshListView) AppDriver.follow(again, ResultASActivity.class).findViewById(R.id.result)).getRefreshableView();
		// Ten cars plus the two extra rows.
		AppDriver.until(() -> list.getAdapter() != null && list.getCount() == 12);
		AppDriver.pullUpFails(list, "/app/Home/ProductList", "数据加载失败");
		BackendServer.reset();
		AppDriver.pullUpLate(list, 13);
	}
}
