package com.norvario.core.features.notes;

import java.io.Serializable;

/**
 * One user note, cached in the ("Notes", "MyNotes") vector by {@link NotesItemFragment}.
 */
public class NotesItem implements Serializable {

	private String title;
	private final String desc;
	private final String time;

	public NotesItem(String title, String desc, String time) {
		this.title = title;
		this.desc = desc;
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public String getTime() {
		return time;
	}
}
