/*
 * Robolectric tests of the home screen. qidong asks the package manager for the launch intent and
 * builds whatever class the manifest names as launcher, so the tests fail if that class is not
 * mainActivity. caidan and houtui stand in for a user's menu pick and back press, and ShujiaTest
 * reuses all three helpers. Each test builds its own activity.
 */
package com.prinetec.BedtimeStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity. */
	static mainActivity qidong() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws if the launcher class named in the manifest is not an Activity, before
		// the cast to mainActivity on the next line.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() takes the activity through create, start and resume, so its views and flipper
		// exist when the test looks them up.
		return (mainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
	}

	/** Picks a menu item by its title, as a user would from the options menu. */
	static AlertDialog caidan(Activity activity, String biaoti) {
		// A fresh menu filled by the activity's own onCreateOptionsMenu, so titles come from the
		// app's code rather than from the test.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			// Every item whose title matches is selected. If none matches, nothing is selected and
			// the dialog returned is whichever one was shown last, possibly null.
			if (menu.getItem(i).getTitle().equals(biaoti)) {
				activity.onOptionsItemSelected(menu.getItem(i));
			}
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses and releases the back key. */
	static void houtui(Activity activity) {
		// Both events are needed: the framework runs onBackPressed only on a back key-up that
		// follows a tracked key-down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startShowsHomeScreen() throws Exception {
		mainActivity main = qidong();
		TextView title = main.findViewById(R.id.main_title);
		TextView logo = main.findViewById(R.id.tvm_logo);
		System.out.println(main.getTitle() + "\n" + logo.getText() + "\n" + title.getText());
		assertEquals("好故事，尽在妈妈故事集。", title.getText().toString());
		ViewFlipper flipper = main.findViewById(R.id.flipper);
		assertTrue(flipper.isFlipping() && flipper.getChildCount() >= 2);
	}

	@Test
	public void buttonsOpenShelfAsCatalogueOrFavourites() throws Exception {
		// Pairs of button id and the LEIXING_ID that button must send: the catalogue button gives
		// 1, the favourites button gives 2.
		int[][] anniu = { { R.id.ivm_mulu, 1 }, { R.id.ivm_shoucj, 2 } };
		for (int[] a : anniu) {
			// A new activity for each button, because the click finishes the home screen, as the
			// assertion below checks.
			mainActivity main = qidong();
			main.findViewById(a[0]).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(shujia.class.getName(), next.getComponent().getClassName());
			assertEquals(a[1], next.getExtras().getInt("LEIXING_ID"));
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void menusAndBackKey() throws Exception {
		mainActivity main = qidong();
		AlertDialog ad = caidan(main, "关于");
		assertEquals("妈妈故事集", shadowOf(ad).getTitle().toString());
		assertTrue(shadowOf(ad).getMessage().toString().startsWith("妈妈故事集\n版本：1.0"));
		assertEquals("我知道了", ad.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		ad = caidan(main, "声明");
		assertEquals("郑重声明", shadowOf(ad).getTitle().toString());
		assertEquals(main.getString(R.string.shengming), shadowOf(ad).getMessage().toString());
		assertEquals("好的", ad.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		houtui(main);
		assertTrue(main.isFinishing());
	}
}
