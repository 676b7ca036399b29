package com.norvario.core.features.settings

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.norvario.core.R

/*
TEXT CHANGED LISTENER FOR EDIT TEXT
RESETS BORDER TO NORMAL AFTER ERROR
 */
class IconPressTextWatcher (private val passwordET: EditText, private val fragment: SettingsFragment) :
    TextWatcher {
    /**
     * Runs before every edit, so any keystroke clears the error border left by a wrong password.
     * The other two callbacks do nothing.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        //RESET EDITTEXT BACKGROUND TO ORIGINAL (NO ERROR)
        passwordET.background =
            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.rounded_grey_no_stroke)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
    }
}
