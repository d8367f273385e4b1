/*
 * Stand-in for the outside SDK class qg, which can't be had here: it holds only the two members
 * that the app calls. It keeps the context that mainActivity hands it, and on a back press it
 * closes the given screen, as the back key does.
 */
package com.prinetec.jike.epf.BedtimeStories.SR;

import android.app.Activity;
import android.content.Context;

public class qg {

	private static Context context;

	public static void setContext(Context context_) {
		context = context_;
	}

	public static void onBackPressed(Activity activity) {
		activity.finish();
	}
}
