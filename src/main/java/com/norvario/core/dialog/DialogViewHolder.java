/*
 * Holds the text and icon views of one dialog list row; bindViews looks both up by id so an
 * adapter can fill them in when binding a row.
 */
package com.norvario.core.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvario.core.R;
import com.norvario.core.base.recycler.BaseViewHolder;

public class DialogViewHolder extends BaseViewHolder {

    public TextView text;
    public ImageView icon;

    public DialogViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews() {
        text = findViewById(R.id.dialog_item_text);
        icon = findViewById(R.id.dialog_item_icon);
    }
}
