package com.taldera.presentation.screens

// Maps a list index to the content type of the item at that index.
class ItemContentType(
    private val contentType: Function1<@ParameterName(name = "item") Any?, Any?>,
    private val items: List<Any?>,
) : Function1<@ParameterName(name = "index") Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException; the item itself may be null.
        return contentType.invoke(items[index])
    }
}
