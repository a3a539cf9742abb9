package com.evnetix.antusedcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evnetix.antusedcar.guidepage.GuidePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is this app's host. Launches the launcher activity against the replacement
 * server, follows the guide page to MainActivity and prints what the home screen shows.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		GuidePage guide = AppDriver.follow(AppDriver.launch(), GuidePage.class);
		AppDriver.click(guide, R.id.btn);
		MainActivity main = AppDriver.follow(guide, MainActivity.class);
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_radioGroup);
		StringBuilder out = new StringBuilder("Tabs:");
		for (int i = 0; i < tabs.getChildCount(); i++) {
			out.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
		}
		GridView star = (GridView) main.findViewById(R.id.indexbody_gridview2);
		GridView consignment = (GridView) main.findViewById(R.id.indexbody_gridview3);
		AppDriver.until(() -> star.getAdapter() != null && consignment.getAdapter() != null);
		print(out.append("\n明星车辆:"), star, R.id.mx_name, R.id.mx_price);
		print(out.append("\n急售车辆:"), consignment, R.id.js_name, R.id.js_price);
		System.out.println(out);
	}

	private static void print(StringBuilder out, GridView grid, int nameId, int priceId) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View row = grid.getAdapter().getView(i, null, grid);
			out.append("\n  ").append(((TextView) row.findViewById(nameId)).getText())
					.append("  ").append(((TextView) row.findViewById(priceId)).getText());
		}
	}
}
