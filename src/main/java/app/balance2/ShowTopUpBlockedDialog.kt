package app.balance2

import app.mvi.UiAction as CarModelViewModel2
import androidx.compose.runtime.Composable

data class ShowTopUpBlockedDialog(
    val dialogContent: (@Composable () -> Unit)?,
) : CarModelViewModel2
