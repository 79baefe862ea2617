/*
 * Maps a list index to the content type of that list's item.
 */
package com.taldera.presentation.screens

private class DashboardItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
