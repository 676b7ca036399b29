/*
 * Shows the text that OCVLog returns for the previous session in a single TextView, and sets the
 * page header together with the layout id.
 */
package com.norvario.core.features.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.norvario.core.R
import com.norvario.core.base.BaseFragment
import com.norvario.core.base.CoordinatorActivity
import com.norvario.core.base.OCVFragment
import com.norvario.core.error.OCVLog
import com.norvario.core.utility.OCVArgs

class LogFragment : OCVFragment() {
    override fun onClick(v: View) {}

    override fun onViewInflated() {
        val log: TextView = findViewById(R.id.log)
        // Places the whole log in this one view as a single string.
        log.text = OCVLog.getLastSessionLog(mAct)
    }

    override fun setLayoutID() {
        this.layoutID = R.layout.log_frag
        header = "Last Session Log"
    }

    companion object {
        /**
         * Accepts a null args, which is still stored under the "args" key.
         */
        fun newInstance(coordinatorActivity: CoordinatorActivity, args: OCVArgs?): BaseFragment {
            val fragment = LogFragment()
            fragment.setCoordinatorAct(coordinatorActivity)
            val bundle = Bundle()
            bundle.putSerializable("args", args)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
