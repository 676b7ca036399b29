/*
 * Shows the notes cached under "Notes"/"MyNotes" in a RecyclerView and opens NotesItemFragment to
 * add a note (menu) or edit one (row tap). onViewInflated loads the list from
 * transactionCoordinator and calls bind, which builds the adapter. Each row tap and the Add item
 * register a popped listener on the editor before pushing it. When the editor is popped, the list
 * is reloaded from the same cache key and handed to the adapter. That cache key is the state this
 * fragment shares with the editor, which writes its changes to it.
 */
package com.norvario.core.features.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvario.core.R;
import com.norvario.core.base.BaseFragment;
import com.norvario.core.base.CoordinatorActivity;
import com.norvario.core.base.OCVFragment;
import com.norvario.core.base.recycler.BaseAdapter;
import com.norvario.core.base.recycler.BaseViewHolder;
import com.norvario.core.utility.OCVArgs;
import com.norvario.core.utility.SerialPair;

import java.util.Vector;

public class NotesFragment extends OCVFragment  {

	RecyclerView recyclerView;
	BaseAdapter adapter;
	Vector<NotesItem> items;

	@Override
	public void onViewInflated() {
		setHasOptionsMenu(true);
		mAct.startLoading();	// stop loading animation somewhere in bind()

		recyclerView = findViewById(R.id.notes_recycler);
		// Reads the same keys the editor writes. The raw Vector cast is unchecked, and a missing
		// entry leaves items null.
		items = (Vector) mAct.transactionCoordinator.load("Notes", "MyNotes");
		bind();
	}

	@Override
	public void setLayoutID() {
		layoutID = R.layout.notes_frag;
	}

	private void bind()	{

		mAct.stopLoading();

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mAct);
		linearLayoutManager.setSmoothScrollbarEnabled(true);
		recyclerView.setLayoutManager(linearLayoutManager);

		adapter = new BaseAdapter<NotesViewHolder, NotesItem>(mAct, recyclerView, items, -69420) {
			@Override
			protected NotesViewHolder instantiateViewHolder(ViewGroup viewGroup, int i) {
				NotesViewHolder h = new NotesViewHolder(LayoutInflater.from(mAct).inflate(R.layout.notes_preview,viewGroup,false));
				// Marks each holder as not recyclable, so RecyclerView does not reuse it for
				// another row while the flag is set.
				h.setIsRecyclable(false);
				return h;
			}

			@Override
			public void onBind(NotesViewHolder notesViewHolder, final NotesItem notesItem, int i) {

				// Visibility is recomputed from the whole list on every row bind, not once per
				// data change.
				if (items == null  || items.isEmpty())	{
					recyclerView.setVisibility(View.GONE);
				} else {
					recyclerView.setVisibility(View.VISIBLE);
				}

				String description = notesItem.getDesc();
				// Descriptions over 40 characters are cut to the first 39, trimmed and given
				// "...". A 50-character text shows as at most 39 characters plus "...", while one
				// of exactly 40 characters is shown whole.
				if (notesItem.getDesc().length() > 40)	{
					description = notesItem.getDesc().substring(0,39).trim() + "...";
				}
				notesViewHolder.description.setText(description);
				notesViewHolder.title.setText(notesItem.getTitle());
				notesViewHolder.time.setText(notesItem.getTime());

				// The position read at bind time is passed as "place", the index NotesItemFragment
				// removes or overwrites when this note is saved or deleted.
				int position = notesViewHolder.getAdapterPosition();
				notesViewHolder.itemView.setOnClickListener((v) -> {
					BaseFragment frag = NotesItemFragment.newInstance(mAct, new OCVArgs(new SerialPair("title", notesItem.getTitle()),
							new SerialPair("description", notesItem.getDesc()), new SerialPair("time", notesItem.getTime()), new SerialPair("place", position),
							new SerialPair("item", notesItem)));
					// The listener is registered before newFragment so it is attached to frag when
					// it is later popped. Reloading from the cache picks up whatever the editor
					// saved or deleted.
					mAct.fragmentCoordinator.addOnFragmentPoppedListener(() -> {
						items = (Vector<NotesItem>) mAct.transactionCoordinator.load("Notes", "MyNotes");
						adapter.setItems(items);
					}, frag);
					mAct.fragmentCoordinator.newFragment(frag);
				});

			}


		};
	}

	class NotesViewHolder extends BaseViewHolder {

		TextView title;
		TextView description;
		TextView time;

		public NotesViewHolder(View itemView) {	super(itemView); }

		@Override
		public void bindViews() {
			title = findViewById(R.id.notes_title);
			description = findViewById(R.id.notes_desc);
			time = findViewById(R.id.notes_time);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.menu_add, menu);
		MenuItem item = menu.findItem(R.id.menu_add);
		item.setTitle("Add");
		item.setOnMenuItemClickListener((menuItem -> {
			// Empty arguments make the editor treat this as a new note.
			BaseFragment frag = NotesItemFragment.newInstance(mAct, new OCVArgs());
			mAct.fragmentCoordinator.addOnFragmentPoppedListener(() -> {
				items = (Vector<NotesItem>) mAct.transactionCoordinator.load("Notes", "MyNotes");
				adapter.setItems(items);
			}, frag);
			mAct.fragmentCoordinator.newFragment(frag);
			return true;
		}));

	}

	/**
	 * Stores the host activity on the fragment and wraps args in a Bundle under "args" for the
	 * base class to read.
	 */
	public static BaseFragment newInstance(CoordinatorActivity act, OCVArgs args) {
		BaseFragment frag = new NotesFragment();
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
