package app.balance2

import androidx.compose.runtime.Composable

data class ShowBalanceBottomModal(
    val bottomSheetContent: (@Composable () -> Unit)?,
) : CarModelViewModel2 {
    /**
     * Replaces the generated toString, so logs show this fixed name rather than the class name.
     */
    override fun toString(): String = "ShowTadaBalanceBottomModal(bottomSheetContent=$bottomSheetContent)"
}
