/*
 * Implements ViewScrollController for a scrolling container whose first child is its content. It
 * blocks or restores touch scrolling by swapping a touch listener, and places a ConstraintLayout
 * child just below another view's window position. It also animates scrollY so that a target view
 * sits near the container's top. Both scroll methods compute the target with computeVerticalOffset
 * and scale the animation time by the share of the full scroll range the move covers. One reports
 * completion through a callback; the other suspends until the animation ends and cancels the
 * animator if the coroutine is cancelled.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewScrollHelperImpl : ViewScrollController {

    /**
     * Uses the on-screen origin plus the measured size, so the result reflects the last measure
     * pass rather than the laid-out width and height.
     */
    private fun View.getBoundsOnScreen(): Rect {
        val locationOfViewInWindow = IntArray(2)
        this.getLocationOnScreen(locationOfViewInWindow)
        return Rect(
            locationOfViewInWindow[0],
            locationOfViewInWindow[1],
            locationOfViewInWindow[0] + this.measuredWidth,
            locationOfViewInWindow[1] + this.measuredHeight
        )
    }

    /**
     * parentView 의 y 축 값 - 입력한 view 의 y 축 값의 차이 절대값을 반환합니다.
     */
    private fun computeVerticalOffset(parentView: ViewGroup, view: View): Int {
        // Adding scrollY turns the target's on-screen top into its position within the scrolled
        // content. Example: a parent top of 100, scrollY of 50 and view top of 300 give |100 -
        // 350| = 250, the scrollY that puts the view's top at the parent's top.
        val bound = view.getBoundsOnScreen()
        val parentCurrentVisibleTop = parentView.scrollY + bound.top
        val parentBound = parentView.getBoundsOnScreen()
        val offset = parentBound.top - parentCurrentVisibleTop
        return abs(offset)
    }

    /**
     * Returning true marks every touch as handled, so the parent's own touch handling, and with it
     * scrolling, never receives the event.
     */
    private fun consumeTouchEvent(view: View, ev: MotionEvent): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun disableViewScroll(parentView: ViewGroup) {
        parentView.setOnTouchListener(::consumeTouchEvent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun enableViewScroll(parentView: ViewGroup) {
        // Removing the listener lets touches reach the parent's default handling again.
        parentView.setOnTouchListener(null)
    }

    override fun positionViewRelativeToParent(
        parentLayout: ViewGroup,
        parentView: View,
        attachChildView: View,
        bottomPinnedView: View?
    ) {
        // One array is reused for both window-location reads; each read overwrites it.
        val union = IntArray(2)

        parentView.getLocationInWindow(union)
        val childLayoutBottom = union[1] + parentView.height
        parentLayout.getLocationInWindow(union)
        val parentRootTop = union[1]
        // Throws ClassCastException unless attachChildView's parent gives it ConstraintLayout
        // params.
        val attachChildViewLayoutParams =
            (attachChildView.layoutParams as ConstraintLayout.LayoutParams)

        var extraTopMarginFromBouncingFooter = 0

        bottomPinnedView?.run {
            val pinnedView = bottomPinnedView.height
            val pinnedViewTopMargin =
                bottomPinnedView.layoutParams
                    ?.let { lp ->
                        (lp as? ViewGroup.MarginLayoutParams)?.topMargin
                    } ?: 0
            // Only the margin is halved, by integer division: a height of 60 and a top margin of
            // 21 give 60 + 10 = 70.
            extraTopMarginFromBouncingFooter = pinnedView + pinnedViewTopMargin / 2
        }

        // Converts parentView's bottom into parentLayout's coordinates. Example: parentView at
        // window y 400 with height 100, parentLayout at y 80 and an extra of 70 give 500 - 80 + 70
        // = 490.
        attachChildViewLayoutParams.topMargin =
            childLayoutBottom - parentRootTop + extraTopMarginFromBouncingFooter
        // Reassigning layoutParams makes the new margin take effect in the next layout.
        attachChildView.layoutParams = attachChildViewLayoutParams
    }

    override fun smoothScrollToAlignTop(
        parentLayout: ViewGroup,
        targetView: View,
        marginTop: Int,
        maxDuration: Long,
        onEnd: () -> Unit
    ) {
        // content view height 가 parent layout height 보다 같거나 작으면 스크롤 되지 않음
        if (parentLayout.getChildAt(0).height <= parentLayout.height) {
            // Calls onEnd right away when the content fits, so the caller's continuation still
            // runs without any animation.
            onEnd()
            return
        }

        // Target scrollY that places the view's top marginTop pixels below the container's top.
        val topAlignedScrollY = computeVerticalOffset(parentLayout, targetView) - marginTop
        val scrollYDiff = topAlignedScrollY - parentLayout.scrollY
        // Share of the full scroll range (content height minus container height) that the move
        // covers. Example: content 3000, container 1000 and a move of 500 give 500 / 2000 = 0.25,
        // so a maxDuration of 400 ms becomes 100 ms.
        val distanceRatio =
            abs(scrollYDiff).toFloat() / (parentLayout.getChildAt(0).height - parentLayout.height)
        ObjectAnimator
            .ofInt(parentLayout, "scrollY", topAlignedScrollY)
            .apply {
                duration = (maxDuration * distanceRatio).toLong()
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Android also calls onAnimationEnd after a cancel, so onEnd runs when the
                    // animation is cancelled as well.
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            .start()
    }

    /**
     * Same computation as smoothScrollToAlignTop, but it suspends the caller until the scroll
     * finishes and takes maxDuration as a Duration.
     */
    override suspend fun smoothScrollToAlignTopSuspend(
        parentView: ViewGroup,
        targetView: View,
        marginTop: Int,
        maxDuration: Duration
    ) = suspendCancellableCoroutine<Unit> { block ->
        // content view height 가 parent layout height 보다 같거나 작으면 스크롤 되지 않음
        if (parentView.getChildAt(0).height <= parentView.height) {
            block.resume(Unit)
            return@suspendCancellableCoroutine
        }

        val topAlignedScrollY = computeVerticalOffset(parentView, targetView) - marginTop
        val scrollYDiff = topAlignedScrollY - parentView.scrollY
        val distanceRatio =
            abs(scrollYDiff).toFloat() / (parentView.getChildAt(0).height - parentView.height)

        val animator = ObjectAnimator
            .ofInt(parentView, "scrollY", topAlignedScrollY)
            .apply {
                // maxDuration is converted to whole milliseconds before it is scaled.
                duration = (maxDuration.inWholeMilliseconds * distanceRatio).toLong()
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Cancelling the coroutine cancels the animator, which still delivers
                        // onAnimationEnd. This check keeps that late call from resuming a
                        // continuation that is already cancelled.
                        if (block.isActive) {
                            block.resume(Unit)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

        // Cancelling the coroutine stops the scroll wherever it has reached.
        block.invokeOnCancellation {
            animator.cancel()
        }

        animator.start()
    }
}
