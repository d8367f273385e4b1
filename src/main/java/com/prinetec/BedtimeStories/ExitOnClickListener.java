/*
 * Dialog click listener that finishes the mainActivity it was built with, whichever dialog button
 * was pressed.
 */
package com.prinetec.BedtimeStories;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {

	final mainActivity activity;

	ExitOnClickListener(final mainActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int whichButton) {
		activity.finish();
	}

}
