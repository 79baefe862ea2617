/*
 * Draws the Cancel button of the delete dialog. Clicking it clears the shared delete target
 * without calling the view model, so the account is kept.
 */
package com.taldera.presentation.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taldera.data.local.entity.AccountEntity

internal class DismissDeleteButton(
    private val deleteTarget: MutableState<AccountEntity?>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = { dismissDelete(deleteTarget) },
            content = { Text("Cancel") },
        )
    }

    companion object {
        @JvmStatic fun dismissDelete(deleteTarget: MutableState<AccountEntity?>): Unit? {
            // This is the same reset the confirm path performs after deleting.
            deleteTarget.value = null
            return Unit
        }
    }
}
