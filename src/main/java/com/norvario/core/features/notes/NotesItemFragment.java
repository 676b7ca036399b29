/*
 * Edits or creates one note and writes the whole notes list back to the "Notes"/"MyNotes" cache.
 * onViewInflated loads the list and picks the mode. When title and description arguments are
 * present, it fills the fields and takes the note's index from "place"; otherwise place is the
 * list size. The Save and Delete menu items then change the list at that index, cache it and pop
 * the back stack, which triggers the reload NotesFragment registered.
 */
package com.norvario.core.features.notes;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.utility.OCVArgs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public class NotesItemFragment extends OCVFragment {

	EditText title;
	EditText desc;
	String oldTitle;
	int place;
	Vector<NotesItem> notesList;
	boolean edit = false;

	@Override
	public void onViewInflated() {
		setHasOptionsMenu(true);

		title = findViewById(R.id.notes_title);
		title.setHint("Enter Title");
		desc = findViewById(R.id.notes_desc);
		desc.setHint("Enter Description");

		Vector<NotesItem> list;
		// A missing cache entry starts an empty list, so a first note can still be saved.
		if (mAct.transactionCoordinator.load("Notes", "MyNotes") != null)	{
			list = (Vector) mAct.transactionCoordinator.load("Notes", "MyNotes");
		} else {
			list = new Vector<>();
		}

		notesList = list;
		// Edit mode needs both text arguments. "place" is then unboxed into an int, so it must be
		// present as well.
		if (notesList != null && arguments.get("description") != null && arguments.get("title") != null) {
			place = (Integer) arguments.get("place");
			oldTitle = (String) arguments.get("title");
			String text = (String) arguments.get("description");
			title.setText(oldTitle);
			desc.setText(text);
			edit = true;
		} else {
			if (notesList != null){
				place = notesList.size();
			}
		}

	}

	@Override
	public void setLayoutID() {
		layoutID = R.layout.notes_item;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.menu_notes, menu);
		MenuItem item = menu.findItem(R.id.menu_save);
		item.setOnMenuItemClickListener((menuItem -> {
			// Stamps the note with the current time in an English-locale month/day/year, 12-hour
			// format.
			SimpleDateFormat formatter = new SimpleDateFormat("M/d/yyyy h:mm aa", Locale.ENGLISH);
			Date today = new Date();

			NotesItem notesItem;
			// Editing keeps the constructor's old title only until setTitle replaces it. The old
			// entry is removed and the new one is inserted at index 0, so a saved note moves to
			// the top: editing C in [A, B, C] gives [C', A, B].
			if (edit)	{
				notesItem = new NotesItem(oldTitle, desc.getText().toString().trim(),
						"Last Edited: " + formatter.format(today).trim());
				notesItem.setTitle(title.getText().toString().trim());
				notesList.remove(place);
			} else 	{
				notesItem = new NotesItem(title.getText().toString().trim(),
						desc.getText().toString().trim(), "Last Edited: " + formatter.format(today).trim());
			}
			notesList.insertElementAt(notesItem, 0);
			mAct.transactionCoordinator.cache("Notes", "MyNotes", notesList);
			mAct.fragmentCoordinator.popBackStack();
			return true;
		}));
		menu.findItem(R.id.menu_delete).setOnMenuItemClickListener((menuItem -> {

			NotesItem notesItem= new NotesItem(title.getText().toString().trim(),
					desc.getText().toString().trim(), "");

			if (edit)	{
				// The slot at place is overwritten with a placeholder, then the first element
				// equal to that placeholder is removed, which takes the edited note out of the
				// list. A new note is never cached, so Delete just closes the editor.
				notesItem = new NotesItem("***%%%XXX%%%$@)^(***DO NOT NAME NOTES THIS***", "", "");
				notesList.set(place,notesItem);
				notesList.remove(notesItem);
				mAct.transactionCoordinator.cache("Notes", "MyNotes", notesList);
			}
			mAct.fragmentCoordinator.popBackStack();
			return true;
		}));

	}

	/**
	 * Built the same way as NotesFragment.newInstance: the activity is set directly and args
	 * travel in the Bundle under "args".
	 */
	public static BaseFragment newInstance(CoordinatorActivity act, OCVArgs args) {
		BaseFragment frag = new NotesItemFragment();
		frag.setCoordinatorAct(act);
		Bundle bundle = new Bundle();
		bundle.putSerializable("args", args);
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public void onClick(View v) {

	}
}
