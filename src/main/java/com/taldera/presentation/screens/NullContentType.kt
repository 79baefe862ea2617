package com.taldera.presentation.screens

// Default content type for list items: every item has none.
object NullContentType : (Any?) -> Nothing? {
    /**
     * Returns null for every item, including null items, so all share one type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
