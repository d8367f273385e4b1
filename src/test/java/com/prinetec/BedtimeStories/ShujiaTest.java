/*
 * Robolectric tests of the shelf, shujia, reached as a user reaches it. dakai starts the home
 * screen, clicks one of its buttons and builds shujia from the intent that click started, so
 * LEIXING_ID comes from mainActivity itself. neirong then builds wenben from the intent shujia
 * starts, which carries the chain from home screen to shelf to reading screen. The delayed opening
 * of a book is driven by idling the main looper.
 */
package com.prinetec.BedtimeStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShujiaTest {

	/** Opens the shelf from the home screen's button, as a user does. */
	static shujia dakai(int anniu) throws Exception {
		mainActivity main = MainActivityTest.qidong();
		main.findViewById(anniu).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The intent carries LEIXING_ID: 1 from ivm_mulu, 2 from ivm_shoucj.
		return Robolectric.buildActivity(shujia.class, intent).setup().get();
	}

	static String wenzi(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the reading screen that the shelf starts and reads its text. */
	static String neirong(Intent intent) {
		// wenben reads shu[BOOK_ID - 1]. For example, BOOK_ID 4 loads the fourth raw file and 10
		// loads the last one.
		return wenzi(Robolectric.buildActivity(wenben.class, intent).setup().get(), R.id.tvw_neirong);
	}

	@Test
	public void leixingChoosesTable() throws Exception {
		shujia sj = dakai(R.id.ivm_mulu);
		assertEquals("书架", wenzi(sj, R.id.shujia_title));
		// LEIXING_ID 1 shows stableLayout1 and hides stableLayout2. LEIXING_ID 2 does the reverse,
		// as checked below.
		assertEquals(View.GONE, sj.findViewById(R.id.stableLayout2).getVisibility());
		assertEquals(View.VISIBLE, sj.findViewById(R.id.stableLayout1).getVisibility());

		sj = dakai(R.id.ivm_shoucj);
		assertEquals("收藏夹", wenzi(sj, R.id.shujia_title));
		assertEquals(View.GONE, sj.findViewById(R.id.stableLayout1).getVisibility());
		assertEquals(View.VISIBLE, sj.findViewById(R.id.stableLayout2).getVisibility());
	}

	@Test
	public void coverOpensItsBookAfterTwoSeconds() throws Exception {
		shujia sj = dakai(R.id.ivm_mulu);
		// Tapping the third cover puts the book's name in the title and shows the hint. The other
		// covers are animated and the tapped one is not.
		sj.findViewById(R.id.ivs_biaoti3).performClick();
		assertEquals("伊索寓言", wenzi(sj, R.id.shujia_title));
		assertEquals(View.VISIBLE, sj.findViewById(R.id.shujia_tishi).getVisibility());
		assertNotNull(sj.findViewById(R.id.ivs_biaoti1).getAnimation());
		assertNull(sj.findViewById(R.id.ivs_biaoti3).getAnimation());

		// The back button is silent while the book opens.
		sj.findViewById(R.id.shujia_bt_back).performClick();
		assertNull(shadowOf(sj).getNextStartedActivity());
		assertFalse(sj.isFinishing());

		// Nothing has started before this point. Two seconds of looper time run the delayed start,
		// which also finishes the shelf.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent intent = shadowOf(sj).getNextStartedActivity();
		// The third cover must give BOOK_ID 4, which wenben reads as shu[3].
		assertEquals(4, intent.getExtras().getInt("BOOK_ID"));
		assertTrue(sj.isFinishing());
		assertTrue(neirong(intent).startsWith("伊索寓言\n"));
	}

	@Test
	public void folderOpensFavourites() throws Exception {
		shujia sj = dakai(R.id.ivm_shoucj);
		sj.findViewById(R.id.ivs_wenjianjia1).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent intent = shadowOf(sj).getNextStartedActivity();
		// The folder must give BOOK_ID 10, which is shu[9], the last entry of wenben's table.
		assertEquals(10, intent.getExtras().getInt("BOOK_ID"));
		assertTrue(neirong(intent).startsWith("收藏夹\n"));
	}

	@Test
	public void backButtonReturnsHome() throws Exception {
		shujia sj = dakai(R.id.ivm_mulu);
		sj.findViewById(R.id.shujia_bt_back).performClick();
		assertEquals(mainActivity.class.getName(),
				shadowOf(sj).getNextStartedActivity().getComponent().getClassName());
		assertTrue(sj.isFinishing());
	}

	@Test
	public void fontFollowsPreference() throws Exception {
		shujia sj = dakai(R.id.ivm_mulu);
		// With no stored preference, the title and the hint share one typeface.
		Typeface qiti = ((TextView) sj.findViewById(R.id.shujia_title)).getTypeface();
		assertEquals(qiti, ((TextView) sj.findViewById(R.id.tvs_tishi)).getTypeface());

		// commit() writes the value synchronously, so it is stored before the next shelf is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("Textstyle", Context.MODE_PRIVATE).edit()
				.putInt("ziti", 1).commit();
		Typeface moren = ((TextView) dakai(R.id.ivm_mulu).findViewById(R.id.shujia_title)).getTypeface();
		assertNotEquals(qiti, moren);
	}

	@Test
	public void menusAndBackKey() throws Exception {
		shujia sj = dakai(R.id.ivm_mulu);
		AlertDialog ad = MainActivityTest.caidan(sj, "关于");
		assertTrue(shadowOf(ad).getMessage().toString().startsWith("妈妈故事集\n版本：1.0"));
		ad = MainActivityTest.caidan(sj, "声明");
		assertEquals(sj.getString(R.string.shengming), shadowOf(ad).getMessage().toString());
		// The back key finishes the shelf, the same way it finishes the home screen.
		MainActivityTest.houtui(sj);
		assertTrue(sj.isFinishing());
	}
}
