package data

import com.uber.h3core.H3Core
import com.uber.h3core.util.LatLng

/**
 * The base hot-zone grid of Singapore drawn under the live hot zones: the H3 cells (resolution 7)
 * that cover the island's bounding box, worked out on first use.
 */
object HotZoneData {
    private val sgOutline = listOf(
        LatLng(1.16, 103.60),
        LatLng(1.16, 104.09),
        LatLng(1.47, 104.09),
        LatLng(1.47, 103.60),
    )

    val sgH3Ids: List<String> by lazy { H3Core.newInstance().polygonToCellAddresses(sgOutline, emptyList(), 7) }
}
