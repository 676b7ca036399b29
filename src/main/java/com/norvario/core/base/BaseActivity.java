package com.norvario.core.base;

import android.os.Bundle;
import android.view.View;

import com.norvario.core.utility.OCVArgs;

import java.io.Serializable;
import java.util.Map;

/**
 * Activity that reads its {@link OCVArgs} from the launching intent and
 * sets up the toolbar from the passed name and subtitle.
 */
public abstract class BaseActivity extends CoordinatorActivity implements View.OnClickListener {
    protected Map<String, Serializable> arguments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        // args stays null when the intent has no extras or no "args" entry. arguments is then null
        // and no toolbar is set.
        OCVArgs args = null;
        if(bundle != null)
            args = (OCVArgs) bundle.getSerializable("args");

        arguments = args != null ? args.getArguments() : null;

        if (this.arguments != null) {
            // Activities read the title from "name", whereas BaseFragment reads it from "title".
            header = (String) this.arguments.get("name");
            subheader = (String) this.arguments.get("subtitle");

            /* this is just a check to see if we need to set the name of this activity */
            if (!isNullOrEmpty(header)) {
                if (isNullOrEmpty(subheader)) {
                    setToolbar(header, null);
                } else {
                    setToolbar(header, subheader, null);
                }
            }
        }
    }
}
