package com.taldera.presentation.screens

// Maps a list index to the content type of the item at that index.
class ItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; the item itself may be null.
        return contentType.invoke(items[index])
    }
}
