/*
 * Displays `MvlMediumDropDown` in the `Filled` state with three colour options, for previewing;
 * `invoke()` makes the object callable like a composable function.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FilledDropDownPreview {
    @Composable
    operator fun invoke() {
        // Positional arguments must follow the callee's parameter order; `"Orange"` matches an
        // entry in the option list.
        MvlMediumDropDown(
            Modifier
                .padding(top = 10.dp),
            FieldState.Filled,
            "Car Colour",
            "Filled Place Holder",
            "Orange",
            listOf("Black", "Orange", "Yellow"),
            {onSelectionChanged(it)},
        )
    }

    /**
     * Receives the selected item and does nothing with it.
     */
    private fun onSelectionChanged(it: DropDownItem) {
    }
}
