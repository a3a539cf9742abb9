/*
 * Robolectric tests drive the app from launch through the main screen: the guide on first start,
 * the automatic login on later starts, the tab-dependent top bar, the back press, city location
 * and picking, keyword search with paging, the version check and the home carousel, plus two
 * helpers called directly. Each test prepares shared preferences, the device location or the
 * backend's data before launching. It then reads the outcome from views, toasts, dialogs, started
 * intents and the application object. Conditions that depend on backend replies go to
 * AppDriver.until rather than being asserted at once.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.amap.api.location.AMapLocation;
import com.evnetix.antusedcar.activity.ResultASActivity;
import com.evnetix.antusedcar.activity.location.LocationCitylistActivity;
import com.evnetix.antusedcar.entity.CarPFInfo;
import com.evnetix.antusedcar.fragment.index.rollimage.CycleViewPager;
import com.evnetix.antusedcar.guidepage.GuidePage;
import com.evnetix.antusedcar.guidepage.WelcomPage;
import com.evnetix.antusedcar.utils.GetSMSMessage;
import com.evnetix.antusedcar.utils.LocationUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.BackendServer;

/** Issue 9: start, guide, main tabs, location, search, update check and the home carousel. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {

	@Test
	public void firstStartShowsGuideThenNextStartLogsInAndGoesHome() {
		// With no preferences set, the first launch must lead to the guide page, and the
		// application object must then hold the three advert URLs fetched for it.
		GuidePage guide = AppDriver.follow(AppDriver.launch(), GuidePage.class);
		AppDriver.until(() -> AppDriver.app().getImageUrls() != null);
		assertArrayEquals(new String[] {"http://antche.example/upload/advert/ad1.jpg",
				"http://antche.example/upload/advert/ad2.jpg", "http://antche.example/upload/advert/ad3.jpg"},
				AppDriver.app().getImageUrls());
		// The guide's button must lead on to the main screen.
		AppDriver.click(guide, R.id.btn);
		AppDriver.follow(guide, MainActivity.class);

		// Stored credentials with isLogin true make the next launch log in by itself; the uid and
		// store id come from that login's reply, so the uid is waited for before the store id is
		// checked.
		AppDriver.prefs().edit().putBoolean("isLogin", true).putString("name", "13800000001")
				.putString("password", "dealer123").commit();
		AppDriver.follow(AppDriver.launch(), MainActivity.class);
		AppDriver.until(() -> "1001".equals(AppDriver.app().getPersonal_information().getUid()));
		assertEquals("3", AppDriver.app().getPersonal_information().getStoreId());
	}

	@Test
	public void tabsSwapTopBarAndFirstBackOnlyWarns() {
		MainActivity main = AppDriver.startMain();
		TextView location = (TextView) main.findViewById(R.id.location_text);
		// The location text begins as the placeholder and changes once the location result is
		// shown, so the wait ends on the first change of any kind.
		AppDriver.until(() -> !location.getText().toString().equals("定位中..."));
		// no device location: the top bar shows the stand-in's error text
		assertEquals("定位失败：设备暂无位置信息", location.getText().toString().trim());
		// Each tab has its own top bar: the home and car-market tabs show the search bar with
		// different neighbours, while the news and personal tabs show only a title.
		assertEquals("logo location search", bar(main));
		main.findViewById(R.id.gongneng_radioButton).performClick();
		assertEquals("phone search 高级筛选", bar(main));
		main.findViewById(R.id.help_radioButton).performClick();
		assertEquals("title:资讯", bar(main));
		main.findViewById(R.id.mine_radioButton).performClick();
		assertEquals("title:个人中心", bar(main));
		main.findViewById(R.id.index_radioButton).performClick();
		assertEquals("logo location search", bar(main));

		// Idling three seconds is what moves the test clock past 2000 ms before the back press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// the app compares the (Robolectric) clock with 0: past 2 s the first press can't exit
		assertTrue(SystemClock.uptimeMillis() > 2000);
		// The key event goes straight to onKeyDown; the activity must stay open and only toast its
		// warning.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}

	/** The visible top-bar views, in layout order. */
	private static String bar(Activity main) {
		// Idling first lets work posted by the tab switch run, so the visibilities read below are
		// final.
		shadowOf(Looper.getMainLooper()).idle();
		// names and ids are parallel arrays; only VISIBLE views count, joined by single spaces,
		// and the title view appends its text right after "title:", so the news tab, with only
		// title_text visible, gives "title:资讯".
		String[] names = {"logo", "location", "phone", "search", "title:", "高级筛选", "share"};
		int[] ids = {R.id.index_topbar_logo, R.id.location_text, R.id.cheshi_phoneicon, R.id.cheshi_topbar_searchbar,
				R.id.title_text, R.id.cheshi_search_text, R.id.share_icon};
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			View v = main.findViewById(ids[i]);
			if (v.getVisibility() == View.VISIBLE) {
				out.append(out.length() == 0 ? "" : " ").append(names[i]);
				if (ids[i] == R.id.title_text) {
					out.append(((TextView) v).getText());
				}
			}
		}
		return out.toString();
	}

	@Test
	public void locatedCityShowsAndPickedCityReplacesIt() {
		// The fix's time must be set, because the location client keeps the provider fix with the
		// latest time.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.27);
		here.setLongitude(120.15);
		here.setTime(System.currentTimeMillis());
		ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.LOCATION_SERVICE));
		device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// isFirstIn false skips the guide, so the welcome page starts the main activity directly.
		AppDriver.prefs().edit().putBoolean("isFirstIn", false).commit();
		WelcomPage welcome = AppDriver.launch();
		// Only create() runs here, so the activity's locationClient already exists when its
		// geocoder is given an answer; the remaining lifecycle steps run after that.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
				shadowOf(welcome).getNextStartedActivity()).create();
		Address address = new Address(Locale.CHINA);
		address.setLocality("杭州");
		// The geocoder is reached through two private fields, locationClient in the activity and
		// geocoder in that client, because only its shadow can be told what getFromLocation
		// returns.
		Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(c.get(), "locationClient"), "geocoder");
		shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
		MainActivity main = c.start().postCreate(null).resume().visible().get();
		TextView location = (TextView) main.findViewById(R.id.location_text);
		AppDriver.until(() -> location.getText().toString().equals("杭州"));

		// Tapping the city text must start the city list for a result.
		location.performClick();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(LocationCitylistActivity.class.getName(), pick.getComponent().getClassName());
		LocationCitylistActivity picker = Robolectric.buildActivity(LocationCitylistActivity.class, pick).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.location_listview);
		// The picker must load three rows; tapping row 0 replaces them with another three whose
		// second is 宁波, and tapping that one must finish the picker.
		AppDriver.until(() -> list.getCount() == 3);
		list.performItemClick(null, 0, 0);
		AppDriver.until(() -> list.getCount() == 3 && list.getItemAtPosition(1).equals("宁波"));
		list.performItemClick(null, 1, 1);
		assertTrue(picker.isFinishing());
		// Separately built activities are not linked, so the picker's result code and intent are
		// handed to the main activity by hand; its city text must then show the picked city.
		shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("宁波", location.getText().toString());
	}

	@Test
	public void searchPagesResultsAndNoMatchCloses() {
		MainActivity main = AppDriver.home();
		ResultASActivity result = search(main, "款");
		ListView list = ((PullToRefreshListView) result.findViewById(R.id.result)).getRefreshableView();
		// For this keyword the first page holds ten cars, a pull-up adds three more, and a further
		// pull-up only toasts that there are no more cars.
		AppDriver.until(() -> cars(list).size() == 10);
		AppDriver.pull(list, true);
		AppDriver.until(() -> cars(list).size() == 13);
		AppDriver.pull(list, true);
		AppDriver.until(() -> "无更多车辆信息".equals(ShadowToast.getTextOfLatestToast()));
		// The pids show exactly which cars match: 8 and 9 are absent and the order is kept across
		// both pages.
		assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "10", "11", "12", "13", "14", "15"), cars(list));

		// A keyword with no match still opens the result screen, which shows a dialog; its
		// positive button must finish the screen.
		ResultASActivity none = search(main, "特斯拉");
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "未搜索到车辆，请重新选择".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(none.isFinishing());
	}

	private static ResultASActivity search(MainActivity main, String name) {
		// Sending the editor action from the search bar is what starts the result screen for the
		// typed text.
		TextView bar = (TextView) main.findViewById(R.id.cheshi_topbar_searchbar);
		bar.setText(name);
		bar.onEditorAction(EditorInfo.IME_ACTION_SEND);
		return AppDriver.follow(main, ResultASActivity.class);
	}

	private static List<String> cars(ListView list) {
		List<String> pids = new ArrayList<>();
		// The pull-to-refresh list wraps its adapter for header views, so the wrapped one is read;
		// a null adapter yields an empty list, letting the waits keep polling until results
		// arrive.
		Adapter a = list.getAdapter();
		if (a instanceof WrapperListAdapter) {
			a = ((WrapperListAdapter) a).getWrappedAdapter();
		}
		for (int i = 0; a != null && i < a.getCount(); i++) {
			pids.add(((CarPFInfo) a.getItem(i)).getPid());
		}
		return pids;
	}

	@Test
	public void newerVersionOffersDownload() {
		// With the backend's default latest version newer than the app's, the main screen must
		// show an update dialog whose 更新 button opens the download URL with ACTION_VIEW.
		MainActivity main = AppDriver.startMain();
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("有新版本啦！"));
		assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://carapp.example/download/antusedcar-1.1.apk", view.getDataString());
	}

	@Test
	public void sameVersionShowsNothing() {
		AppDriver.prefs().edit().putBoolean("isFirstIn", false).commit();
		WelcomPage welcome = AppDriver.launch();
		// The latest version is changed after the welcome page starts but before the main screen
		// is followed, so the main screen's check sees "1.0".
		BackendServer.setLatestVersion("1.0");
		AppDriver.follow(welcome, MainActivity.class);
		// Waiting for the stored version number shows the check's reply has arrived before
		// asserting that no dialog appeared.
		AppDriver.until(() -> "1.0".equals(AppDriver.app().getVersionsNumber()));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void carouselShowsTheAdverts() {
		MainActivity main = AppDriver.startMain();
		CycleViewPager cycle = (CycleViewPager) main.getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);
		ViewPager pager = (ViewPager) cycle.getView().findViewById(R.id.cycle_viewpager);
		// three adverts, padded with a copy of the last in front and of the first behind
		assertEquals(5, pager.getAdapter().getCount());
		// Item 1 is the first real advert, the padding page at 0 being skipped, and the indicator
		// has one dot per advert.
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, ((android.view.ViewGroup) cycle.getView().findViewById(R.id.cycle_indicator)).getChildCount());
		// page i shows the image loaded from advert (i - 1) mod 3
		List<ImageView> pages = ReflectionHelpers.getField(cycle, "views");
		String[] urls = AppDriver.app().getImageUrls();
		// For example, page 0 takes urls[2], page 1 urls[0], page 3 urls[2] and page 4 urls[0];
		// each page's drawable must be the very bitmap the image loader cached for its URL, so the
		// wait ends only once every page has loaded.
		AppDriver.until(() -> {
			for (int i = 0; i < pages.size(); i++) {
				List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(urls[(i + 2) % 3],
						ImageLoader.getInstance().getMemoryCache());
				if (loaded.isEmpty() || !(pages.get(i).getDrawable() instanceof BitmapDrawable)
						|| ((BitmapDrawable) pages.get(i).getDrawable()).getBitmap() != loaded.get(0)) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void getSmsMessagePassesStateAndMessageOn() throws Exception {
		List<String> got = new ArrayList<>();
		GetSMSMessage request = new GetSMSMessage();
		// The listener is put into mListener by reflection, so onSuccess and onFailure can be
		// called directly without any request.
		ReflectionHelpers.setField(request, "mListener", new GetSMSMessage.GetUserInfoListener() {
			@Override
			public void success(String state, String info) {
				got.add(state + ":" + info);
			}

			@Override
			public void fail(int code, String errorMessage) {
				got.add(code + "!" + errorMessage);
			}
		});
		// Expected: any state field is passed to success with its message; a missing state reports
		// a parse failure with code 200; a null body or a failure reports the load failure with
		// its code.
		request.onSuccess(200, null, new JSONObject("{\"state\":\"true\",\"message\":\"[1]\"}"));
		// "false" is handed to success: the callers show its message themselves
		request.onSuccess(200, null, new JSONObject("{\"state\":\"false\",\"message\":\"暂无广告\"}"));
		request.onSuccess(200, null, new JSONObject("{\"message\":\"x\"}"));
		request.onSuccess(200, null, (JSONObject) null);
		request.onFailure(500, null, new RuntimeException(), (JSONObject) null);
		assertEquals(List.of("true:[1]", "false:暂无广告", "200!获取用户详情接口数据解析失败", "200!数据加载失败",
				"500!数据加载失败"), got);
	}

	@Test
	public void locationTextForLocatedAndFailed() {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		// AMapLocation's constructors are package-private, so reflection builds one fix with a
		// city and one result with error code 4.
		AMapLocation located = ReflectionHelpers.callConstructor(AMapLocation.class,
				ClassParameter.from(Location.class, fix), ClassParameter.from(String.class, "杭州"));
		AMapLocation failed = ReflectionHelpers.callConstructor(AMapLocation.class,
				ClassParameter.from(int.class, 4), ClassParameter.from(String.class, "定位失败"));
		assertEquals("杭州", LocationUtils.getLocationStr(located));
		// A failed result gives its error text followed by a newline, and a null result gives
		// null.
		assertEquals("定位失败\n", LocationUtils.getLocationStr(failed));
		assertNull(LocationUtils.getLocationStr(null));
	}
}
