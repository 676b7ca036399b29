/*
 * Holds one entry of a dialog list: its label, the Delegate to run when it is chosen and an
 * optional icon, all exposed through getters for whatever renders the list.
 */
package com.norvario.core.dialog;

import android.graphics.drawable.Drawable;

import com.norvario.core.transactions.Delegate;

public class DialogItem {

    private final String text;
    private final int resId = -1;
    private final Delegate delegate;
    private final int type = -1;
    /**
     * Not final because only the three-argument constructor sets it, so items built with the
     * two-argument constructor return null from getIcon.
     */
    private Drawable icon;

    public DialogItem(String text, Delegate delegate) {
        this.text = text;
        this.delegate = delegate;
    }

    public DialogItem(String text, Delegate delegate, Drawable icon) {
        this.text = text;
        this.delegate = delegate;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public int getType() {
        return type;
    }

    public Drawable getIcon() {
        return icon;
    }
}
