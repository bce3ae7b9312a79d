/*
 * Declares helpers on a parent layout: placing a child view beside a parent view, smooth-scrolling
 * a target to the top, and turning scrolling off and on.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import android.view.View
import android.view.ViewGroup
import kotlin.time.Duration

interface ViewScrollController {

    fun positionViewRelativeToParent(
        parentLayout: ViewGroup,
        parentView: View,
        attachChildView: View,
        bottomPinnedView: View?
    )

    /**
     * The suspend form takes maxDuration as a Duration and has no onEnd; this one takes a Long.
     */
    fun smoothScrollToAlignTop(
        parentLayout: ViewGroup,
        targetView: View,
        marginTop: Int,
        maxDuration: Long,
        onEnd: () -> Unit
    )

    /**
     * smoothScrollToAlignTop 의 suspend 함수 버전
     */
    suspend fun smoothScrollToAlignTopSuspend(
        parentView: ViewGroup,
        targetView: View,
        marginTop: Int,
        maxDuration: Duration,
    )

    fun disableViewScroll(parentView: ViewGroup)

    fun enableViewScroll(parentView: ViewGroup)
}
