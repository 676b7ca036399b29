package com.norvario.core.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A {@link TextWatcher} that only reports the updated text.
 */
public abstract class QuickTextWatcher implements TextWatcher {

    /**
     * @param text the text after the change
     */
    public abstract void onTextUpdated(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextUpdated(s.toString());
    }
}
