/*
 * Declares a mutable pointer icon property for implementing types to expose.
 */
package app.hover

import androidx.compose.ui.input.pointer.PointerIcon

interface HasPointerIcon {
    var icon: PointerIcon
}
