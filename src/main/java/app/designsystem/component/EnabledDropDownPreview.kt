/*
 * Shows `MvlMediumDropDown` in the `Enabled` state with three colours, as a preview called through
 * `invoke()` like a composable function.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object EnabledDropDownPreview {
    @Composable
    operator fun invoke() {
        // An empty string goes where the disabled and filled previews pass `"Orange"`; arguments
        // are positional, so order must match the callee.
        MvlMediumDropDown(
            Modifier
                .padding(top = 10.dp),
            FieldState.Enabled,
            "Car Colour",
            "Select",
            "",
            listOf("Black", "Orange", "Yellow"),
            {onSelectionChanged(it)},
        )
    }

    /**
     * Selections are received and ignored.
     */
    private fun onSelectionChanged(it: DropDownItem) {
    }
}
