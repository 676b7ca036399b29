package com.norvario.core.base;

/**
 * <p>
 * This class is for coordinating various utility tasks such as network communication and fragment
 * management.
 * </p>
 */
public class Coordinator {

    /**
     * Fixed at construction, so each coordinator stays tied to the one activity that created it.
     */
    protected final CoordinatorActivity mAct;

    /**
     * <p>
     * Default constructor which takes the CoordinatorActivity
     * </p>
     *
     * @param act the CoordinatorActivity, likely HostActivity
     */
    public Coordinator(CoordinatorActivity act) {
        mAct = act;
    }
}
