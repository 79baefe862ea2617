/*
 * Turns a per-item key function into one that takes an index.
 */
package com.taldera.presentation.screens

private class DashboardItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
