package com.norvario.core.features.all_in_one

// Every location shares the same (null) content type; get() still bounds-checks the index
internal class LocationManifestListItemContentType(private val items: List<AllInOneDepartment>): Function1<Int, Any?> {
    /**
     * Items with equal content type may reuse each other's compositions.
     */
    override operator fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
