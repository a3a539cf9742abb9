/*
 * Checks the car detail screen and the screens and actions it leads to, driving the app through
 * AppDriver against BackendServer's seed data. Most tests start MainActivity, often log in, and
 * reach the detail through openFromHome, which taps the home star grid and waits until the car's
 * name is filled in, so later reads see loaded data. They then press a control and check the
 * toast, dialog or started intent it gives, and the rows BackendServer stored. book and
 * confirmNotice wrap the booking dialog and the notice alert. The last test calls ParserJsonDatas
 * directly on hand-built JSON.
 */
package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetix.antusedcar.activity.CollectActivity;
import com.evnetix.antusedcar.activity.MoreArgumentsActivity;
import com.evnetix.antusedcar.activity.StarCarDetailActivity;
import com.evnetix.antusedcar.activity.StoreManageActivity;
import com.evnetix.antusedcar.activity.YuyueManageActivity;
import com.evnetix.antusedcar.entity.StarCarDetailImageEntity;
import com.evnetix.antusedcar.utils.ParserJsonDatas;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** Issue 10: the car detail screen and what it opens (favourite, booking, call, share, spec sheet). */
@RunWith(RobolectricTestRunner.class)
public class CarDetailTest {

	/**
	 * Name of the car at position 0 of the star grid, pid 1 as the history row and the share link
	 * show. It is expected as the detail title, the collection row, the spec sheet title and the
	 * start of the shared text.
	 */
	private static final String SUTENG = "大众 速腾 2013款 1.6L 自动舒适型";

	@Test
	public void detailShowsTheCarAndItsPhotosAndRecordsTheView() {
		// as on a user's device: in touch mode a list view takes the window's focus
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// The buyer logs in first, so viewing the car leaves a history row with that user's uid,
		// 1002.
		StarCarDetailActivity detail = openFromHome(AppDriver.login(AppDriver.startMain(), "13900000002", "buyer123"), 0);
		assertEquals(SUTENG, AppDriver.text(detail, R.id.erji_title_text));
		assertEquals("¥ 68000.0", AppDriver.text(detail, R.id.car_price));
		assertEquals("新车价:¥149800.0", AppDriver.text(detail, R.id.car_newprice));
		assertEquals("2013-05-01", AppDriver.text(detail, R.id.car_ontime));
		assertEquals("杭州", AppDriver.text(detail, R.id.car_guishudi));
		assertEquals("9.8万公里", AppDriver.text(detail, R.id.car_gonglishu));
		assertEquals("1.6L", AppDriver.text(detail, R.id.car_paiqiliang));
		assertEquals("国四", AppDriver.text(detail, R.id.car_pfbiaozhun));
		assertEquals("白色", AppDriver.text(detail, R.id.car_yanse));
		assertEquals("2027-05-01", AppDriver.text(detail, R.id.car_njdaoqi));
		assertEquals("2027-04-30", AppDriver.text(detail, R.id.car_qxdaoqi));
		assertEquals("1次", AppDriver.text(detail, R.id.car_ghcishu));
		// The main photo must arrive from the server before the photo list is read.
		AppDriver.until(() -> HomeListsTest.shownFromServer(detail.findViewById(R.id.car_showimage)));
		ListView photos = detail.findViewById(R.id.car_imageshow);
		AppDriver.until(() -> photos.getAdapter() != null);
		// The seed gives this car three photos. Item 1 is the second photo, whose link puts the
		// car's store id 3 and its file name into the thumbnail path.
		assertEquals(3, photos.getAdapter().getCount());
		// the page opens at its top, with the photo, name and price in view
		assertEquals(0, ((View) photos.getParent().getParent()).getScrollY());
		assertEquals("http://cars.example/upload/store/3/product/show/thumb600_450/p1b.jpg",
				((StarCarDetailImageEntity) photos.getAdapter().getItem(1)).getShowImg());
		// Opening the detail while logged in stores a history row. Joining uid and pid into one
		// string checks both in a single assert: "1002 1" means buyer 1002 viewed pid 1.
		Map<String, Object> seen = BackendServer.rows("history").get(0);
		assertEquals("1002 1", seen.get("uid") + " " + seen.get("pid"));
	}

	@Test
	public void favouriteAddsTheCarToTheCollection() {
		MainActivity main = AppDriver.login(AppDriver.startMain(), "13900000002", "buyer123");
		StarCarDetailActivity detail = openFromHome(main, 0);
		// The first tap stores the favourite and toasts success. A second tap on the same car gets
		// the already-collected toast instead.
		AppDriver.click(detail, R.id.selector_car);
		AppDriver.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		AppDriver.click(detail, R.id.selector_car);
		AppDriver.until(() -> "您已收藏过该车".equals(ShadowToast.getTextOfLatestToast()));

		// The personal-centre tab must be shown, and the looper idled, before its collection entry
		// can be clicked.
		main.findViewById(R.id.mine_radioButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.collection_line).performClick();
		CollectActivity collect = AppDriver.follow(main, CollectActivity.class);
		PullToRefreshListView list = collect.findViewById(R.id.pulllist);
		AppDriver.until(() -> list.getRefreshableView().getAdapter() != null);
		ListView rows = list.getRefreshableView();
		// The pull-to-refresh list adds header rows, so the first car row sits at index
		// getHeaderViewsCount(), not 0.
		assertEquals(SUTENG, AppDriver.text(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows), R.id.collection_name));
	}

	@Test
	public void bookingReachesTheStoresBookingList() {
		// The dealer account is the one with a store, so its personal centre offers the store's
		// booking list.
		MainActivity main = AppDriver.login(AppDriver.startMain(), "13800000001", "dealer123");
		StarCarDetailActivity detail = openFromHome(main, 0);
		book(detail, "李女士", "13700000007");
		AppDriver.until(() -> "恭喜您已提交成功!".equals(ShadowToast.getTextOfLatestToast()));

		main.findViewById(R.id.mine_radioButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.managestore_line).performClick();
		StoreManageActivity store = AppDriver.follow(main, StoreManageActivity.class);
		AppDriver.click(store, R.id.yuyuecar);
		YuyueManageActivity bookings = AppDriver.follow(store, YuyueManageActivity.class);
		ListView rows = ((PullToRefreshListView) bookings.findViewById(R.id.yuyuemanage_listview)).getRefreshableView();
		AppDriver.until(() -> rows.getAdapter() != null);
		ListAdapter adapter = rows.getAdapter();
		// The seed holds two bookings, so with the new one there are three data rows, and the new
		// one comes first. Header and footer views are subtracted from the adapter count.
		assertEquals(3, adapter.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
		View first = adapter.getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("李女士", AppDriver.text(first, R.id.yuyue_name));
		assertEquals("13700000007", AppDriver.text(first, R.id.yuyue_mobile));
	}

	@Test
	public void bookingFormAsksForLoginAndForEachEmptyField() {
		// While logged out, the booking button only toasts a login request.
		MainActivity main = AppDriver.startMain();
		AppDriver.click(openFromHome(main, 0), R.id.yuyue);
		assertEquals("请您先登录!", ShadowToast.getTextOfLatestToast());

		// login() returns a new MainActivity, and the detail is opened from that one.
		StarCarDetailActivity detail = openFromHome(AppDriver.login(main, "13900000002", "buyer123"), 0);
		// the form is checked before anything is sent; a refused form leaves no booking behind
		book(detail, "", "13900000002");
		assertEquals("对不起,您未输入用户名!", ShadowToast.getTextOfLatestToast());
		book(detail, "王先生", "");
		assertEquals("对不起,您未输入电话号码!", ShadowToast.getTextOfLatestToast());
		// Two rows is the seed's count, so neither refused form reached the server.
		assertEquals(2, BackendServer.rows("bookings").size());
	}

	@Test
	public void callConfirmsTheContactNumberThenDials() {
		// Calling needs no login. The confirm dialog shows the store's contact number, and its
		// positive button starts ACTION_CALL with that number as a tel: URI.
		StarCarDetailActivity detail = openFromHome(AppDriver.startMain(), 0);
		AppDriver.click(detail, R.id.dianhua);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("0571-88000001", ((TextView) confirm.findViewById(R.id.custom_dialog_phone)).getText().toString());
		confirm.findViewById(R.id.custom_dialog_positive).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0571-88000001", call.getDataString());
	}

	@Test
	public void shareOffersThePlatformsAndSendsTheCarsNameAndLink() {
		StarCarDetailActivity detail = openFromHome(AppDriver.startMain(), 0);
		AppDriver.click(detail, R.id.erji_fenxiangimg);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// The first chooser item is picked. The app answers with a system chooser wrapping a send
		// intent, whose text starts with the car's name, a newline and the car's mobile page link
		// for pid 1.
		assertEquals("微信", shadowOf(chooser).getItems()[0].toString());
		shadowOf(chooser).clickOnItem(0);
		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
		String text = ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith(SUTENG + "\nhttp://carsite.example/mob/1.html"));
		// The success toast is read right after the click without waiting, so the app shows it
		// within the same call.
		assertEquals("微信分享成功啦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void specSheetFillsAllSixteenSections() {
		StarCarDetailActivity detail = openFromHome(AppDriver.startMain(), 0);
		AppDriver.click(detail, R.id.more_canshu);
		MoreArgumentsActivity spec = AppDriver.follow(detail, MoreArgumentsActivity.class);
		assertEquals(SUTENG, AppDriver.text(spec, R.id.erji_title_text));
		// All sixteen spec sections, each a ListView expected to hold one row.
		int[] sections = { R.id.jibencanshu, R.id.cheshen, R.id.fadongji, R.id.biansuxiang, R.id.dipanzhuangxiang,
				R.id.chelunzhidong, R.id.anquanzhuangbei, R.id.caokongpeizhi, R.id.waibupeizhi, R.id.neibupeizhi,
				R.id.zhuoyipeizhi, R.id.duomeitipeizhi, R.id.dengguangpeizhi, R.id.bolipeizhi, R.id.kongtiaopeizhi,
				R.id.gaokejipeizhi };
		ListView last = spec.findViewById(R.id.gaokejipeizhi);
		// Only the last section is awaited. The loop then expects every other section to have its
		// adapter already.
		AppDriver.until(() -> last.getAdapter() != null);
		for (int id : sections) {
			ListView section = spec.findViewById(id);
			assertEquals(1, section.getAdapter().getCount());
			// Building each row's view checks that the row binds its data without throwing.
			section.getAdapter().getView(0, null, section);
		}
		ListView basic = spec.findViewById(R.id.jibencanshu);
		// The first row of the basic section shows the maker read from the spec sheet.
		assertEquals("一汽-大众", AppDriver.text(basic.getAdapter().getView(0, null, basic), R.id.jbcs_cs));
	}

	@Test
	public void missingDataShowsTheNoticeAndLeaves() {
		// pid 7 is a consignment car without a spec sheet
		MainActivity main = AppDriver.home();
		GridView consign = main.findViewById(R.id.indexbody_gridview3);
		AppDriver.until(() -> consign.getAdapter() != null);
		// Position and id are both 1, and no row view is passed.
		consign.performItemClick(null, 1, 1);
		StarCarDetailActivity detail = AppDriver.follow(main, StarCarDetailActivity.class);
		AppDriver.until(() -> AppDriver.text(detail, R.id.car_name).length() > 0);
		// With no spec sheet, the spec screen shows a notice alert and is finishing once its
		// confirm button is pressed.
		AppDriver.click(detail, R.id.more_canshu);
		MoreArgumentsActivity spec = AppDriver.follow(detail, MoreArgumentsActivity.class);
		confirmNotice("对不起,暂未查询到该车的更多参数配置信息!");
		assertTrue(spec.isFinishing());

		// the spec request fails: the progress dialog goes and the failure is shown
		BackendServer.fail("/app/home/GetCarPeiZhiInfo");
		AppDriver.click(detail, R.id.more_canshu);
		AppDriver.follow(detail, MoreArgumentsActivity.class);
		// Right after the spec screen starts, the latest dialog is its progress dialog. Once the
		// failure toast shows, that dialog must be closed.
		Dialog progress = ShadowDialog.getLatestDialog();
		AppDriver.until(() -> "获取车辆商品信息接口数据失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());

		// a car the server no longer has
		StarCarDetailActivity gone = Robolectric.buildActivity(StarCarDetailActivity.class,
				new Intent().putExtra("pid", 99).putExtra("name", "x")).setup().get();
		confirmNotice("对不起,该车暂无其他信息,详情请前往www.carsite.example查看。");
		assertTrue(gone.isFinishing());
	}

	@Test
	public void parsersKeepWhatTheyCanReadAndBuildThePhotoLinks() {
		// Template of one star-car row. The three %d fill in storeid, the number in the name and
		// pid.
		String row = "{\"displayorder\":1,\"DrivingMileage\":2.5,\"EmissionStandard\":\"国五\",\"storeid\":%d,\"isbest\":1,"
				+ "\"ishot\":0,\"isnew\":0,\"name\":\"n%d\",\"NewPrice\":9,\"OnTime\":\"2020-01-01T00:00:00\","
				+ "\"OutputVolume\":1.5,\"pid\":%d,\"shopprice\":8,\"showimg\":\"a.jpg\",\"state\":0}";
		// Two readable rows, pids 1 and 2, under a "true" state.
		String two = "{\"state\":\"true\",\"message\":[" + String.format(row, 5, 1, 1) + "," + String.format(row, 5, 2, 2) + "]}";
		assertEquals(2, ParserJsonDatas.parserStarCarData(two).size());
		// Turning pid 2 into a string makes that row unreadable. Both the star parser and the
		// consignment parser drop it and keep the other row, giving 1.
		String broken = two.replace("\"pid\":2", "\"pid\":\"x\"");
		assertEquals(1, ParserJsonDatas.parserStarCarData(broken).size());
		assertEquals(1, ParserJsonDatas.parserJishouCarData(broken).size());

		// A detail message holding only a name gives an empty list rather than a half-filled
		// entry.
		assertTrue(ParserJsonDatas.parserCarDetailData("{\"state\":\"true\",\"message\":{\"Name\":\"n\"}}").isEmpty());
		List<StarCarDetailImageEntity> images = ParserJsonDatas.parserCarDetailImageData("{\"state\":\"true\",\"message\":["
				+ "{\"DisplayOrder\":0,\"StoreId\":5,\"IsMain\":1,\"PImgId\":1,\"Pid\":10,\"ShowImg\":\"b.jpg\"}]}");
		// The photo link is built from StoreId 5 and ShowImg b.jpg, the same path shape as the
		// detail screen's photos.
		assertEquals("http://cars.example/upload/store/5/product/show/thumb600_450/b.jpg", images.get(0).getShowImg());

		// A sheet holding only the gearbox section.
		String sheet = "{\"state\":\"true\",\"message\":{\"carBianSuXiangInfo\":{\"Abbreviation\":\"6AT\",\"APIID\":\"1\","
				+ "\"CarID\":\"1\",\"GrarNum\":\"6\",\"Type\":\"手自一体\"}}}";
		assertEquals("6AT", ParserJsonDatas.parserCarbiansuData(sheet).get(0).getAbbreviation());
		// A section absent from the sheet parses to an empty list.
		assertTrue(ParserJsonDatas.parserCarjibenData(sheet).isEmpty());
		// Keys are matched by exact case: with "type" in place of "Type", the whole gearbox
		// section is dropped.
		assertTrue(ParserJsonDatas.parserCarbiansuData(sheet.replace("\"Type\"", "\"type\"")).isEmpty());
	}

	/** From the home screen's star-car grid to the detail of the car at {@code position}, loaded. */
	private static StarCarDetailActivity openFromHome(MainActivity main, int position) {
		GridView star = main.findViewById(R.id.indexbody_gridview2);
		AppDriver.until(() -> star.getAdapter() != null);
		// The same number is passed as position and as id, with no row view.
		star.performItemClick(null, position, position);
		StarCarDetailActivity detail = AppDriver.follow(main, StarCarDetailActivity.class);
		// The name field fills only once the detail's data has arrived, so callers can read the
		// other fields straight away.
		AppDriver.until(() -> AppDriver.text(detail, R.id.car_name).length() > 0);
		return detail;
	}

	/** Waits for the alert with {@code message} and presses its 确定. */
	private static void confirmNotice(String message) {
		// An earlier alert, such as the start's update notice, may stay the latest one for a
		// while, so the wait also matches the message.
		AppDriver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the button's effect, such as finishing the screen, run before the caller
		// checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void book(StarCarDetailActivity detail, String name, String phone) {
		// The booking button opens a custom dialog, taken here as the latest dialog. Both fields
		// are set even when empty, then its positive button submits.
		AppDriver.click(detail, R.id.yuyue);
		Dialog form = ShadowDialog.getLatestDialog();
		((EditText) form.findViewById(R.id.custom_dialog_name)).setText(name);
		((EditText) form.findViewById(R.id.custom_dialog_phone)).setText(phone);
		form.findViewById(R.id.custom_dialog_positive).performClick();
	}
}
