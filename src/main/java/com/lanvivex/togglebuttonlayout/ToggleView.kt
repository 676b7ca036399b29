/*
 * Builds the view for one Toggle inside a FrameLayout. It either inflates a supplied layout and
 * finds its text1 and icon children, or creates its own icon and text views with 8dp padding. It
 * then copies the Toggle's id, title and icon onto those views, stores the Toggle as a tag, and
 * adds a selectable-item foreground.
 */
package com.lanvivex.togglebuttonlayout

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes

@SuppressLint("ViewConstructor")
internal class ToggleView constructor(
    context: Context,
    toggle: Toggle,
    @LayoutRes layoutRes: Int?
) : FrameLayout(context) {

    val textView: TextView?
    val imageView: ImageView?

    init {
        id = toggle.id

        if (layoutRes != null) {
            inflate(context, layoutRes, this)
            // With a supplied layout, either child may be missing, so both fields can be null and
            // are written with ?. below.
            textView = findViewById(android.R.id.text1)
            imageView = findViewById(android.R.id.icon)
        } else {
            textView = TextView(context)
            imageView = ImageView(context)
            addView(imageView)
            addView(textView)
            Utils.dpToPx(getContext(), 8).let { padding ->
                setPadding(padding, padding, padding, padding)
            }
        }

        // Tag the view with its Toggle
        setTag(R.id.tb_toggle_id, toggle)

        textView?.text = toggle.title
        if (toggle.icon != null) {
            imageView?.setImageDrawable(toggle.icon)
        }

        // Add the selectable item background resources
        foreground = Utils.getThemeAttrDrawable(getContext(), R.attr.selectableItemBackground)
    }
}
