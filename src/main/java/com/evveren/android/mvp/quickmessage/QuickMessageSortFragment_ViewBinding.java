/*
 * Finds the title view and the list by id in the inflated layout and stores them in the fragment's
 * fields; findRequiredViewAsType fails if either is missing or has another type.
 */
package com.evveren.android.mvp.quickmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evveren.android.R;
import com.evveren.android.view.CustomTitleView;

public class QuickMessageSortFragment_ViewBinding implements Unbinder {
	private QuickMessageSortFragment target;

	public QuickMessageSortFragment_ViewBinding(QuickMessageSortFragment target, View source) {
		this.target = target;

		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", CustomTitleView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		QuickMessageSortFragment target = this.target;
		// A second unbind throws because the first one cleared the target reference; after that
		// check the fragment's fields are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleView = null;
		target.mRecyclerView = null;
	}
}
