/*
 * A click listener that holds the form's EditTexts, spinner, profile, shared checked array and
 * dialog. On click it passes all of them, plus the clicked view, to
 * BoothTrackerFragment.handleSaveClick.
 */
package com.norvario.core.features.conference_booth_tracker;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

public final class BoothTrackerFragmentLambda33 implements View.OnClickListener {
	public final BoothTrackerFragment fragment;
	public final EditText nameText;
	public final BoothTrackerProfile profile;
	public final EditText companyText;
	public final EditText emailText;
	public final Spinner spinner;
	public final EditText phoneText;
	public final EditText noteText;
	/**
	 * This is the caller's array reference, so changes made to it after construction are what
	 * handleSaveClick sees at click time.
	 */
	public final boolean[] checked;
	public final Dialog dialog;

	public BoothTrackerFragmentLambda33(
		BoothTrackerFragment fragment,
		EditText nameText,
		BoothTrackerProfile profile,
		EditText companyText,
		EditText emailText,
		Spinner spinner,
		EditText phoneText,
		EditText noteText,
		boolean[] checked,
		Dialog dialog
	) {
		this.fragment = fragment;
		this.nameText = nameText;
		this.profile = profile;
		this.companyText = companyText;
		this.emailText = emailText;
		this.spinner = spinner;
		this.phoneText = phoneText;
		this.noteText = noteText;
		this.checked = checked;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The widgets themselves are passed rather than their values, so their current contents
		// are read when the click happens, not when the listener is built.
		BoothTrackerFragment.handleSaveClick(
			fragment,
			nameText,
			profile,
			companyText,
			emailText,
			spinner,
			phoneText,
			noteText,
			checked,
			dialog,
			v
		);
	}
}
