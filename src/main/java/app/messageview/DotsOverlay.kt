/*
 * Shows or hides a full-screen overlay with an animated dots indicator, either on an activity's
 * content view or on any ViewGroup. Both actions are posted to the main looper, so they run on the
 * UI thread in the order they were requested. Adding inflates the overlay at most once per parent,
 * tags it with a fixed id, swallows touches and starts a Runnable that reposts itself to recolor
 * the dots. Removing finds the overlay by that id and stops the Runnable. Only one animation is
 * tracked at a time, through pendingAnimation, which every caller shares.
 */
package app.messageview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import logging.Logger

object DotsOverlay {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runnable currently scheduled on mainHandler; it is used to cancel the loop and to tell
     * whether a detaching view still owns the animation.
     */
    private var pendingAnimation: Runnable? = null

    /**
     * Returns without doing anything if the content view is not a ViewGroup.
     */
    fun applyVisible(activity: AppCompatActivity, visible: Boolean) {
        // Get the parent view - the "content" view of the activity.
        val parent = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            ?: return

        if (visible) {
            showOverlay(activity, parent)
        } else {
            hideOverlay(parent)
        }
    }

    /**
     * Uses the ViewGroup's own context to inflate the overlay.
     */
    fun applyVisible(viewGroup: ViewGroup, visible: Boolean) {
        val context = viewGroup.context
        if (visible) {
            showOverlay(context, viewGroup)
        } else {
            hideOverlay(viewGroup)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showOverlay(context: Context, parent: ViewGroup) {
        // Posted even when called on the main thread, so a hide issued right after a show runs
        // after the add.
        mainHandler.post {
            addOverlayView(parent, context)
        }
    }

    private fun addOverlayView(parent: ViewGroup, context: Context) {
        try {
            if (parent.findViewById<View>(R.id.dotsOverlay) != null) return // already present

            // Inflate the overlay layout
            val inflater = LayoutInflater.from(context)
            // attachToRoot is false, so the parent only supplies layout params; the view is added
            // explicitly below.
            val overlay = inflater.inflate(R.layout.item_dots_overlay, parent, false)

            // Give it a stable id so we can find/remove later
            overlay.id = R.id.dotsOverlay

            // Intercept all touches so background won't receive them
            overlay.setOnTouchListener(consumeTouch)

            // Add to parent at the end (so it is on top)
            parent.addView(overlay)

            // Start dots animation
            val dotsIndicatorText = overlay.findViewById<AppCompatTextView>(R.id.dots_indicator)
            startDotsAnimation(dotsIndicatorText)

        } catch (e: Exception) { Logger.e(e) }
    }

    private fun hideOverlay(parent: ViewGroup) {
        mainHandler.post {
            removeOverlayView(parent)
        }
    }

    private fun removeOverlayView(parent: ViewGroup) {
        try {
            // With no overlay present, it returns without stopping the animation.
            val existing = parent.findViewById<View>(R.id.dotsOverlay) ?: return
            parent.removeView(existing)
            // Stop updating the dots text
            stopDotsAnimation()
        } catch (e: Exception) { Logger.e(e) }
    }

    private val consumeTouch = android.view.View.OnTouchListener { _, _ -> true }

    private fun startDotsAnimation(dotsIndicatorText: AppCompatTextView) {
        // Clears any earlier loop first so that only one runnable is scheduled at a time.
        stopDotsAnimation()
        var dotsIndex = 1
        // dots is a spannable copy of the initial text; each frame adds one more span to it and
        // assigns it back to the view, so the text length stays the same.
        val dots = SpannableStringBuilder(dotsIndicatorText.text)

        val animateDots = object : Runnable {
            override fun run() {
                val displayRange: Pair<Int, Int>
                // Example with 3-character text: frames color the first 1, 2, then 3 characters
                // with secondary_color. At index 4, which is greater than 3, all 3 are painted
                // dots_inactive and the index is reset to 0, and the increment below turns it into
                // 1 to restart the cycle.
                when {
                    dotsIndex > dotsIndicatorText.text.length -> {
                        dotsIndex = 0
                        displayRange = Pair(R.color.dots_inactive, dotsIndicatorText.text.length)
                    }
                    else -> {
                        displayRange = Pair(R.color.secondary_color, dotsIndex)
                    }
                }

                val (colorRes: Int, endIndex: Int) = displayRange
                val span = ForegroundColorSpan(
                    ContextCompat.getColor(dotsIndicatorText.context, colorRes)
                )
                dots.setSpan(span, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


                dotsIndicatorText.text = dots
                dotsIndex += 1
                // Reposts itself every 800 ms until stopDotsAnimation removes it from the handler.
                mainHandler.postDelayed(this, 800)
            }
        }
        // Start right away
        pendingAnimation = animateDots
        // The loop ends when the text view leaves its window.
        dotsIndicatorText.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // Identity check: the detach of an older view must not stop a newer animation
                // started since.
                if (pendingAnimation === animateDots) stopDotsAnimation()
                // Removes itself, so the listener fires at most once.
                v.removeOnAttachStateChangeListener(this)
            }
        })
        animateDots.run()
    }

    /**
     * With nothing running, it only clears the field.
     */
    private fun stopDotsAnimation() {
        pendingAnimation?.let { runnable ->
            mainHandler.removeCallbacks(runnable)
        }
        pendingAnimation = null
    }
}
