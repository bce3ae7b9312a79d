package app.hover

import C0.w_2

interface HasPointerIcon {
    /**
     * Mutable so implementers can change the shown icon after construction.
     */
    var icon: w_2
}
