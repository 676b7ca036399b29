/*
 * Display transform for a discrete seek bar. The shown label is a tenth of the raw progress,
 * written with at most one decimal digit.
 */
package com.norvario.core.features.form

import java.text.DecimalFormat
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class SectionControllerFieldAdapterOnBindClosure11 : DiscreteSeekBar.NumericTransformer() {
    override fun transform(value: Int): Int {
        return value * 10
    }

    override fun useStringTransform(): Boolean {
        return true
    }

    override fun transformToString(value: Int): String {
        // For example, progress 25 gives "2.5" and progress 20 gives "2".
        return DecimalFormat("#.#").format(value * .1)
    }
}
