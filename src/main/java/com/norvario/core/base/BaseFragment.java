package com.norvario.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvario.core.models.PopupObject;
import com.norvario.core.transactions.ExtraLifecycleDelegate;
import com.norvario.core.utility.OCVArgs;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class BaseFragment extends Fragment implements ExtraLifecycleDelegate {
    public Map<String, Serializable> arguments;
    public PopupObject popup = null;
    public String analyticsId = "";
    public boolean usesToolbar = true;
    public CoordinatorActivity mAct;
    public String hash;
    protected String header = "";
    protected String subheader = "";
    protected boolean leftAlign = true;
    protected View view;
    protected int layoutID = -1;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // A null bundle leaves every field untouched, hash included. A bundle without an "args"
        // entry still gets a hash built from the class names.
        if (args != null) {
            OCVArgs value = (OCVArgs) args.getSerializable("args");
            if (value != null) {
                arguments = value.getArguments();
                // Missing keys are replaced by "" below. A value that is not a String fails the
                // cast with ClassCastException.
                header = (String) arguments.get("title");
                subheader = (String) arguments.get("subtitle");
                analyticsId = (String) arguments.get("analyticsID");

                if (subheader == null) {
                    subheader = "";
                }
                if (analyticsId == null) {
                    analyticsId = "";
                }
                if (header == null) {
                    header = "";
                }

                setHash();

                // leftAlign takes the "center" entry and defaults to true when it is absent. A
                // non-Boolean value fails the cast.
                leftAlign = arguments.get("center") != null ? ((Boolean) arguments.get("center")) : true;
            } else {
                setHash();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * hash is the hex HMAC-SHA256 of the subtitle, keyed by the title. Without a title, the key is
     * the class's canonical name; without a subtitle, the message is its simple name. The 32-byte
     * MAC becomes a 64-character lower-case hex string.
     */
    public void setHash() {
        String name = "";
        String subName = "";

        try {
            if (header != null && !header.equals("")) {
                name = header;
            } else {
                name = getClass().getCanonicalName();
            }

            if (subheader != null && !subheader.equals("")) {
                subName = subheader;
            } else {
                subName = getClass().getSimpleName();
            }
            byte[] key = name.getBytes();
            SecretKey sk = new SecretKeySpec(key, "HmacSHA256");
            Mac mac;
            mac = Mac.getInstance("HmacSHA256");
            mac.init(sk);
            byte[] result = mac.doFinal(subName.getBytes());
            byte[] hex = (new Hex()).encode(result);
            hash = new String(hex, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so setArguments propagates it.
            throw new RuntimeException(e);
        }
    }


    /**
     * This sets the coordinator activity this fragment is linked to and also adds the delegate to the coordinator activity
     * so that this fragment will now receive extra lifecycle events related to the activity.
     *
     * @param act The Coordinator activity this fragment is linked to.
     */
    public void setCoordinatorAct(CoordinatorActivity act) {
        mAct = act;

        // A false return means this fragment was already registered. It is only logged.
        if (!mAct.addExtraLifecycleDelegate(this))
            Log.w("OCV - Warning", "Extra Lifecycle Delegate already added!");
    }

    public CoordinatorActivity getCoordinatorAct() {
        return mAct;
    }


    /**
     * @param act The Coordinator activity this fragment is linked to.
     * @param a   The arguments associated with this fragment.
     */
    public static BaseFragment
    newInstance(CoordinatorActivity act, OCVArgs a) {
        //instantiate the fragment and set the coordinator activity to be acted on
        BaseFragment fragment = new BaseFragment();
        fragment.setCoordinatorAct(act);

        //create a new bundle and add the passed in arguments to it
        //then sets the fragments arguments to the arguments passed in
        Bundle args = new Bundle();
        args.putSerializable("args", a);
        fragment.setArguments(args);

        //return the created fragment with its arguments reserved
        return fragment;
    }

    /**
     * In short, this removes itself as an extra lifecycle delegate from its coordinator activity,
     * after hiding the keyboard.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls go through mAct, so setCoordinatorAct must have run before the fragment is
        // destroyed.
        mAct.hideKeyboard();
        mAct.removeDelegate(this);
    }

    public void onFragmentPopped() {
    }

    public <T extends View> T findViewById(int argument) {
        // Lookups go through the view field, which must be assigned before this is called.
        return view.findViewById(argument);
    }

    @Override
    public void onNewIntent(final Intent intent) {

    }

    @Override
    public void onPermissions(final int requestCode,
                              final String[] permissions,
                              final int[] grantResults) {

    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
