package app.balance2

import app.mvi.UiAction as CarModelViewModel2
import androidx.compose.runtime.Composable

/**
 * Null dialogContent is allowed, and equality needs the identical lambda instance.
 */
data class ShowNeedAdminApprovalDialog(
    val dialogContent: (@Composable () -> Unit)?,
) : CarModelViewModel2
