/*
 * A content-type function that ignores its item and returns null.
 */
package com.taldera.presentation.screens

private object DashboardNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
