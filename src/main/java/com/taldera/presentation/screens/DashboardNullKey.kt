/*
 * A key function that ignores its item and returns null every time.
 */
package com.taldera.presentation.screens

private object DashboardNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
