package com.taldera.presentation.screens

// Maps a list index to the key of the item at that index.
class ItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException; lazy lists need keys unique
        // across items.
        return key.invoke(items[index])
    }
}
