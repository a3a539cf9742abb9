package com.evnetix.antusedcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evnetix.antusedcar.activity.LoginActivity;
import com.evnetix.antusedcar.base.MainApplication;
import com.evnetix.antusedcar.guidepage.WelcomPage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Drives the app the way a user does: from the launcher, through the screens, against the replacement server. */
public final class AppDriver {

	private AppDriver() {
	}

	/** Runs the main looper until the app shows the awaited state (network callbacks arrive there). */
	public static void until(BooleanSupplier done) {
		long deadline = System.nanoTime() + 15_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > deadline) {
				throw new AssertionError("not met in 15 s");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the launcher activity on the seed data and lets its 2 s splash pass. */
	public static WelcomPage launch() {
		BackendServer.reset();
		WelcomPage welcome = Robolectric.buildActivity(WelcomPage.class).setup().get();
		// on a device the splash lasts 2 s of real time, in which its advert request answers (home needs it)
		long end = System.nanoTime() + 10_000_000_000L;
		until(() -> app().getImageUrls() != null || System.nanoTime() > end);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return welcome;
	}

	/** A returning user's start: WelcomPage goes straight to MainActivity. */
	public static MainActivity startMain() {
		prefs().edit().putBoolean("isFirstIn", false).commit();
		return follow(launch(), MainActivity.class);
	}

	/** A returning user's start, waiting as a user does for the home adverts and closing the start's update offer. */
	public static MainActivity home() {
		return home(() -> { });
	}

	/** The same, with a change to the server's data made after launch() put the seed back. */
	public static MainActivity home(Runnable serverData) {
		prefs().edit().putBoolean("isFirstIn", false).commit();
		WelcomPage welcome = launch();
		serverData.run();
		until(() -> app().getImageUrls() != null);
		MainActivity main = follow(welcome, MainActivity.class);
		until(() -> app().getVersionsNumber().length() != 0);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		if (offer != null) {
			offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		}
		return main;
	}

	public static MainApplication app() {
		return (MainApplication) RuntimeEnvironment.getApplication();
	}

	/** Builds the activity that {@code from} started last, checking it is of the expected class. */
	public static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("evnetix", Context.MODE_PRIVATE);
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** A user's pull on the pull-to-refresh view that holds {@code inside}: up asks for the next page, down reloads. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void pull(View inside, boolean up) {
		View v = inside;
		while (!(v instanceof PullToRefreshBase)) {
			v = (View) v.getParent();
		}
		PullToRefreshBase.OnRefreshListener2 l = ReflectionHelpers.getField(v, "mOnRefreshListener2");
		if (up) {
			l.onPullUpToRefresh((PullToRefreshBase) v);
		} else {
			l.onPullDownToRefresh((PullToRefreshBase) v);
		}
	}

	/** A pull-up whose next page answers after the pull's fixed 200 ms: waits until the list is told of its n rows. */
	public static void pullUpAnsweredLate(AdapterView<?> list, int n) {
		int[] told = {-1};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				told[0] = list.getAdapter().getCount();
			}
		});
		pull(list, true);
		// the clock passes the 200 ms at once, so the reply is handled after the timer
		ShadowSystemClock.advanceBy(Duration.ofMillis(200));
		shadowOf(Looper.getMainLooper()).idle();
		until(() -> told[0] == n);
	}

	/** Logs in through the personal centre's login page and returns the MainActivity it opens. */
	public static MainActivity login(MainActivity main, String phone, String password) {
		main.findViewById(R.id.mine_radioButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.login_text).performClick();
		LoginActivity login = follow(main, LoginActivity.class);
		type(login, R.id.edit_phonenum, phone);
		type(login, R.id.edit_authcodenum, password);
		click(login, R.id.login_btn);
		until(login::isFinishing);
		return follow(login, MainActivity.class);
	}
}
