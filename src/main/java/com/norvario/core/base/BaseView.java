package com.norvario.core.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norvario.core.error.WrongHostActivityException;

/**
 * <p>
 * Basic use of this class is to abstract away typical Android View code for use in organizing complex layouts
 * </p>
 **/
public abstract class BaseView extends RelativeLayout {

    protected final Context mContext;

    /**
     * Stays null when a constructor is given inflate false, until initView is called.
     */
    public CoordinatorActivity mAct;

    public BaseView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * With inflate false, neither the host check nor inflate runs. The subclass must call initView
     * itself.
     */
    public BaseView(Context context, boolean inflate) {
        super(context);
        this.mContext = context;
        if (inflate) {
            initView();
        }
    }

    public BaseView(Context context, AttributeSet attrs, boolean inflate) {
        super(context, attrs);
        this.mContext = context;
        if (inflate) {
            initView();
        }
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, boolean inflate) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        if (inflate) {
            initView();
        }
    }

    /**
     * <p>Initializes this and sets up the basic Host Activity</p>
     *
     * <p>The Host Activity usually is where important code is being held or used</p>
     *
     */
    protected void initView() {
        // A context that is not a CoordinatorActivity throws WrongHostActivityException. This
        // happens even for a wrapped context whose base is one.
        if (mContext instanceof CoordinatorActivity) {
            mAct = (CoordinatorActivity) mContext;
        } else {
            throw new WrongHostActivityException();
        }

        // inflate runs after mAct is set, so subclasses may use it there. It runs inside the
        // constructor, so subclass fields are not yet initialised when it executes.
        inflate();
    }

    /**
     * <p>Here, we setup any listeners other Views using this class may need</p>
     *
     * @param l Clicklistener calling for updates
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        setOnClickRecursive(BaseView.this, l);
    }

    /**
     * @param child Potential ViewGroup or View that needs setting
     * @param l Clicklistener calling for updates
     */
    protected void setOnClickRecursive(View child, OnClickListener l) {
        // A BaseView is skipped because calling setOnClickListener on it would route back into
        // this method and recurse without end. Its children are still visited below, so the root
        // BaseView and any nested BaseView never hold the listener themselves, but all their
        // descendants do.
        if (!(child instanceof BaseView)) {
            child.setOnClickListener(l);
        }
        if (child instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) child;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = vg.getChildAt(i);
                setOnClickRecursive(v, l);
            }
        }
    }

    /**
     * <p>Allows children classes to extend this for inflating their Views</p>
     *
     * <p>This usually consists of adding the View to the parent ViewGroup or to itself if extending
     * relative layout</p>
     *
     */
    protected abstract void inflate();
}
