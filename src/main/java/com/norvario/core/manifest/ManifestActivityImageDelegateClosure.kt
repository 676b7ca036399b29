/*
 * Implements ValueDelegate for Uri values; its internal constructor limits creation to this
 * module.
 */
package com.norvario.core.manifest

import android.net.Uri
import com.norvario.core.transactions.ValueDelegate

class ManifestActivityImageDelegateClosure internal constructor() : ValueDelegate<Uri> {

    override fun execute(value: Uri) {

    }

    override fun execute() {

    }
}
