/*
 * Creates a new AllInOneViewModel on each invocation, passing the fragment's activity cast to
 * ManifestActivity.
 */
package com.norvario.core.features.all_in_one

import com.norvario.core.manifest.ManifestActivity

internal class AllInOneViewModelProvider(private val fragment: AllInOneFragment): Function0<AllInOneViewModel> {
    override operator fun invoke(): AllInOneViewModel {
        return AllInOneViewModel(fragment.accessMAct() as ManifestActivity)
    }
}
