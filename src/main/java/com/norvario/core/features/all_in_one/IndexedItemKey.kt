package com.norvario.core.features.all_in_one

// Maps a list index to the key computed for the item at that position.
class IndexedItemKey(val key: (index: Int, item: Any) -> Any, val items: List<Any>): Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // An index outside the items list throws IndexOutOfBoundsException.
        return key.invoke(index, items[index])
    }
}
