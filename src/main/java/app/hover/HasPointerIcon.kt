package app.hover

import androidx.compose.ui.input.pointer.PointerIcon as w_2

interface HasPointerIcon {
    /**
     * Mutable so implementers can change the shown icon after construction.
     */
    var icon: w_2
}
