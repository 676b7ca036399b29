/*
 * A click listener that holds one contact together with its checkbox, card view and the open
 * dialog. On click it passes them, plus the clicked view, to
 * BoothTrackerFragment.toggleContactSelection.
 */
package com.norvario.core.features.conference_booth_tracker;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;

import com.norvario.core.models.ContactEntry;

public final class BoothTrackerFragmentLambda8 implements View.OnClickListener {
	public final BoothTrackerFragment fragment;
	public final ContactEntry contact;
	public final CheckBox checkBox;
	public final Dialog dialog;
	public final CardView cardView;

	public BoothTrackerFragmentLambda8(
		BoothTrackerFragment fragment,
		ContactEntry contact,
		CheckBox checkBox,
		Dialog dialog,
		CardView cardView
	) {
		this.fragment = fragment;
		this.contact = contact;
		this.checkBox = checkBox;
		this.dialog = dialog;
		this.cardView = cardView;
	}

	@Override
	public final void onClick(View v) {
		// Every piece of state comes from the fields, so each card needs its own listener instance
		// built with its own contact and checkbox.
		BoothTrackerFragment.toggleContactSelection(
			fragment,
			contact,
			checkBox,
			dialog,
			cardView,
			v
		);
	}
}
