/*
 * Robolectric tests for the news tab: three list fragments in a ViewPager whose pages follow a
 * RadioGroup, their pull-up and pull-down paging, opening an article, and the JSON parser behind
 * the lists. newsTab opens the tab and idles the looper. rows waits for a list to hold n rows and
 * lets the delayed redraw run, so title can read laid-out child views. Tests grow a list by
 * copying an existing news row in the stub server, giving each copy a new id and date.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnetix.antusedcar.activity.NewsDetailActivity;
import com.evnetix.antusedcar.entity.NewsEntity;
import com.evnetix.antusedcar.utils.ParserJsonDatas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** Issue 12: the news tab (资讯) — its three lists, their paging, and the article page. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

	private static MainActivity newsTab() {
		MainActivity main = AppDriver.startMain();
		main.findViewById(R.id.help_radioButton).performClick();
		// Idling lets the tab switch and its fragments' first loads start.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** Waits for the list to hold n rows, then lets the pull's 200 ms redraw run. */
	private static ListView rows(MainActivity main, int listId, int n) {
		AppDriver.until(() -> {
			// The list is looked up on every poll because its fragment's view may not exist yet,
			// in which case findViewById returns null.
			ListView list = (ListView) main.findViewById(listId);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == n;
		});
		// 300 ms is past the 200 ms timer that follows a pull.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		ListView list = (ListView) main.findViewById(listId);
		// Every row being a laid-out child keeps getChildAt in title from returning null.
		assertEquals(n, list.getChildCount());
		return list;
	}

	private static String title(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.news_title)).getText().toString();
	}

	@Test
	public void threeListsSwitchAndPage() {
		MainActivity main = newsTab();
		ViewPager pager = (ViewPager) main.findViewById(R.id.help_content);
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.help_rg);
		ListView hot = rows(main, R.id.rexinwen_listview, 10);
		assertEquals("年底车商促销季开启", title(hot, 0));
		// The hot list has 12 items, so the pull-up adds 2 to the first 10.
		AppDriver.pullUpLate(hot, 12);
		hot = rows(main, R.id.rexinwen_listview, 12);
		assertEquals("平台上线预约看车功能", title(hot, 11));
		// Nothing is left after 12, so this pull-up ends in the "no more" toast.
		AppDriver.pull(hot, true);
		AppDriver.until(() -> "无更多新闻信息".equals(ShadowToast.getTextOfLatestToast()));
		AppDriver.pull(hot, false);
		// The pull-down reloads page 1, taking the list from 12 back to 10.
		hot = rows(main, R.id.rexinwen_listview, 10);

		main.findViewById(R.id.chezixun).performClick();
		// Checking the radio button moves the pager to page 1.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("SUV四驱系统解析", title(rows(main, R.id.chezixun_listview, 5), 0));
		// eight older 车资讯 items: a pull-down reloads ten, a pull-up appends the other three
		for (int i = 1; i <= 8; i++) {
			// A copy of seed row 16 keeps that item's other fields; the seed row itself is left
			// unchanged.
			Map<String, Object> more = new LinkedHashMap<>(BackendServer.rows("news").get(16));
			more.put("newsid", 40 + i);
			// i runs from 1 to 8, so the day is always two digits, 01 to 08.
			more.put("addtime", "2025-01-0" + i + "T12:00:00");
			BackendServer.add("news", more);
		}
		ListView info = (ListView) main.findViewById(R.id.chezixun_listview);
		AppDriver.pull(info, false);
		// 5 seed items plus 8 new ones make 13: page 1 holds 10 and the pull-up adds 3.
		rows(main, R.id.chezixun_listview, 10);
		AppDriver.pullUpLate(info, 13);
		rows(main, R.id.chezixun_listview, 13);
		// Moving the pager checks the other direction: the page selects its radio button.
		pager.setCurrentItem(2);
		assertEquals(R.id.cheyouhui, tabs.getCheckedRadioButtonId());
		assertEquals("车友会周末自驾游报名", title(rows(main, R.id.cheyouhui_listview, 4), 0));
		pager.setCurrentItem(0);
		assertEquals(R.id.rexinwen, tabs.getCheckedRadioButtonId());

		// no network: each list's loading dialog closes and says so
		MainActivity offline = AppDriver.startMain();
		// The endpoint fails before the tab opens, so all three first loads hit the failure.
		BackendServer.fail("/app/home/GetNewList");
		offline.findViewById(R.id.help_radioButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pages = (ViewPager) offline.findViewById(R.id.help_content);
		for (int i = 0; i < 3; i++) {
			pages.setCurrentItem(i);
			Object list = ((FragmentPagerAdapter) pages.getAdapter()).getItem(i);
			// Each list fragment keeps its loading dialog in a private field, read by reflection.
			AppDriver.until(() -> !((Dialog) ReflectionHelpers.getField(list, "dialog")).isShowing());
		}
		assertEquals("获取车辆商品信息接口数据失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOpensArticle() {
		MainActivity main = newsTab();
		main.findViewById(R.id.chezixun).performClick();
		ListView list = rows(main, R.id.chezixun_listview, 5);
		// Row 1 of 车资讯 is news item 13, whose title and details URL are checked below.
		list.performItemClick(list.getChildAt(1), 1, 1);
		NewsDetailActivity detail = AppDriver.follow(main, NewsDetailActivity.class);
		assertEquals("紧凑型车选购指南", ((TextView) detail.findViewById(R.id.erji_title_text)).getText().toString());
		WebView web = (WebView) detail.findViewById(R.id.news_webview);
		assertEquals("http://usedcar.example/app/news/details?newsId=13", shadowOf(web).getLastLoadedUrl());
	}

	/** 车友汇 with more than one page: the next page is appended where the adapter sees it, pull-down starts over. */
	@Test
	public void cheyouhuiPagesIntoItsAdapter() {
		// Seed row 17 is a 车友汇 item, copied before the tab loads so that the first page already
		// sees the new rows.
		Map<String, Object> news = BackendServer.rows("news").get(17);
		MainActivity main = newsTab();
		for (int i = 1; i <= 8; i++) {
			Map<String, Object> more = new LinkedHashMap<>(news);
			more.put("newsid", 40 + i);
			more.put("title", "车友活动" + i);
			more.put("addtime", "2025-01-0" + i + "T12:00:00");
			BackendServer.add("news", more);
		}
		main.findViewById(R.id.cheyouhui).performClick();
		ListView list = rows(main, R.id.cheyouhui_listview, 10);
		// 4 seed items plus 8 copies make 12, so the pull-up adds 2.
		AppDriver.pullUpLate(list, 12);
		list = rows(main, R.id.cheyouhui_listview, 12);
		// The oldest copy, dated 2025-01-01, is last in the list.
		assertEquals("车友活动1", title(list, 11));
		list.performItemClick(list.getChildAt(11), 11, 11);
		// That row's copy got newsid 40 + 1 = 41, which the tap passes on.
		assertEquals(41, shadowOf(main).getNextStartedActivity().getIntExtra("newsid", 0));
		// The pull-down starts over at page 1: 12 → 10.
		AppDriver.pull(list, false);
		rows(main, R.id.cheyouhui_listview, 10);
	}

	/** A page's rows up to a bad one; the two-list form appends in place (pull-up), a "no more" answer gives no rows. */
	@Test
	public void parsesNewsAndAppendsPages() {
		String page = "{\"state\":\"true\",\"message\":[{\"newsid\":5,\"newstypeid\":1,\"title\":\"T\",\"shortdesc\":\"S\","
				+ "\"author\":\"A\",\"origin\":\"O\",\"addtime\":\"2026-01-02T03:04:05\",\"url\":\"u.jpg\"},{\"newsid\":\"x\"}]}";
		List<NewsEntity> first = ParserJsonDatas.parserNewsData(page);
		// The second entry's newsid is the string "x", so parsing stops there and one row comes
		// back.
		assertEquals(1, first.size());
		NewsEntity n = first.get(0);
		assertEquals("5 T S 2026-01-02T03:04:05", n.getNewsid() + " " + n.getTitle() + " " + n.getShortdesc() + " " + n.getAddtime());
		// The two-argument form appends to the given list and returns that same list, so its size
		// goes from 1 to 2.
		assertSame(first, ParserJsonDatas.parserNewsData(first, page));
		assertEquals(2, first.size());
		// A false state whose message is a string yields an empty list.
		assertEquals(0, ParserJsonDatas.parserNewsData("{\"state\":\"false\",\"message\":\"没有更多数据\"}").size());
	}
}
