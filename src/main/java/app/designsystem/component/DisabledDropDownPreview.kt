/*
 * Renders `MvlMediumDropDown` in the `Disabled` state with a fixed colour list, for previewing
 * that look; `invoke()` lets callers use the object like a composable function.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DisabledDropDownPreview {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match the `MvlMediumDropDown` parameters;
        // `"Orange"` is one of the listed options.
        MvlMediumDropDown(
            Modifier
                .padding(top = 10.dp),
            FieldState.Disabled,
            "Car Colour",
            "Disabled Place Holder",
            "Orange",
            listOf("Black", "Orange", "Yellow"),
            {onSelectionChanged(it)},
        )
    }

    /**
     * Empty handler, so picking an item changes nothing outside the dropdown.
     */
    private fun onSelectionChanged(it: DropDownItem) {
    }
}
