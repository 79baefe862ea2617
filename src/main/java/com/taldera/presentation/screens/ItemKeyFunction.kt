package com.taldera.presentation.screens

/** Maps an item index to the key computed from the item at that index. */
class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws; key receives the item, never the index.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
