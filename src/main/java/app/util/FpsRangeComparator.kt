package app.util

import app.camera.FpsRange
import java.util.Comparator

/**
 * Orders FPS ranges by their lower bound first, then by their upper bound.
 */
object FpsRangeComparator : Comparator<FpsRange> {
    /**
     * Ranges with equal lower bounds are ordered by upper bound, so (15, 30) sorts before (15,
     * 60), and (10, 60) before both.
     */
    override fun compare(fpsRange1: FpsRange, fpsRange2: FpsRange): Int {
        val m = fpsRange1.min.compareTo(fpsRange2.min)
        return if (m == 0) {
            fpsRange1.max.compareTo(fpsRange2.max)
        } else m
    }
}
