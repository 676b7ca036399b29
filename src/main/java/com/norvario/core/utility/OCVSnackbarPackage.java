/*
 * Bundles the data for one snackbar: a message given either as text or as a resource id, an action
 * delegate, and an optional dismiss delegate. A text constructor leaves resID at -1, and a
 * resource constructor leaves text as "".
 */
package com.norvario.core.utility;

import android.view.View;

import com.norvario.core.transactions.Delegate;

public class OCVSnackbarPackage {

    private String text = "";
    private int resID = -1;
    private Delegate delegate;
    private Delegate onDismiss = null;

    public OCVSnackbarPackage(String text, Delegate delegate){
        this.text = text;
        this.delegate = delegate;
    }

    public OCVSnackbarPackage(String text, Delegate delegate, Delegate dismiss){
        this.text = text;
        this.delegate = delegate;
        onDismiss = dismiss;
    }

    public OCVSnackbarPackage(int resID, Delegate delegate){
        this.resID = resID;
        this.delegate = delegate;
    }

    public OCVSnackbarPackage(int resID, Delegate delegate, Delegate dismiss){
        this.resID = resID;
        this.delegate = delegate;
        onDismiss = dismiss;
    }

    public int getResID() {
        return resID;
    }

    public String getText() {
        return text;
    }

    /**
     * The delegate runs on each click of the returned listener, not when the listener is built.
     */
    public View.OnClickListener getAction() {
        return (view) -> {
            delegate.execute();
        };
    }

    /**
     * Does nothing when the package was built without a dismiss delegate.
     */
    public void onDismiss(){
        if(onDismiss != null) {
            onDismiss.execute();
        }
    }
}
