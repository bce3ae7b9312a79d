/*
 * Implements a swipe-to-confirm control: the user drags a thumb view along a track, and releasing
 * it far enough to the right runs the completion handler passed to setStatus. setStatus sets the
 * text, icon, colors, track drawable level and touch/click listeners for each SwipeStatus. In the
 * Reset state it hides the thumb and turns the track into a plain tap target that runs the
 * handler. For the Coop brand a navigate button sits left of the track; startNavigateCountdown can
 * stretch it to full width with a shrinking progress bar, then animate it back to its narrow form.
 * updateNavigateLayout then fixes that final layout. Track geometry is read lazily from the
 * laid-out views and cached on first use.
 */
package io.cyvenor.tada.driver.ui.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.LevelListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.ui.binding.SwipeNavigateBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import app.models.CarBrand
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Seconds
import app.util2.dp2px
import app.ui.getBrandType
import app.ui.hide
import app.ui.isCoop
import app.ui.setOnSafeClickListener
import app.ui.show
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class SwipeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the first access to binding adds the layout's views as
     * children of this view; nothing touches it until setStatus or setTimer runs.
     */
    private val binding: SwipeNavigateBinding by lazy {
        SwipeNavigateBinding.inflate(LayoutInflater.from(context), this, true)
    }
    /**
     * Resting left margin of the thumb, captured once; every snap-back and restore animation
     * returns the thumb to this value.
     */
    private val leftMargin by lazy {
        (binding.buttonSwipe.layoutParams as LayoutParams).leftMargin
    }
    /**
     * Half the thumb width, cached on first read; if that read happens before layout, the width is
     * 0 and stays 0 for the life of the view.
     */
    private val buttonRadius by lazy {
        binding.buttonSwipe.width / 2
    }
    /**
     * Thumb center x when the thumb is at rest; drag positions are measured from this point.
     */
    private val minCenter by lazy {
        leftMargin + buttonRadius
    }
    /**
     * Rightmost allowed thumb center: the track width minus the thumb's left inset on both sides
     * minus the radius. Example: width 400, left inset 10, radius 30 gives 400 - 10 - 10 - 30 =
     * 350.
     */
    private val maxCenter by lazy {
        binding.clSwipeButtonContainer.width - rightFromLayout - leftFromLayout - buttonRadius
    }
    /**
     * Takes the same value as the left inset, so the geometry treats the right inset as equal to
     * the left one.
     */
    private val rightFromLayout: Int
        get() = leftFromLayout

    /**
     * Thumb's left position inside the track at first access, cached from then on.
     */
    private val leftFromLayout by lazy {
        binding.buttonSwipe.left
    }
    /**
     * Pixel sizes converted once; 64 dp is the narrow navigate button width, 8 dp the gap after
     * it, and 60 dp the Coop thumb width and text margin.
     */
    private val dp64 by lazy {
        64.dp2px(context)
    }
    private val dp8 by lazy { 8.dp2px(context) }
    private val dp60 by lazy {
        60.dp2px(context)
    }

    /**
     * Text margin used outside Coop by getGetButtonTextMargin.
     */
    private val swipeButtonWidth by lazy { resources.getDimensionPixelSize(R.dimen.gap_large) }

    /**
     * Replaced on every setStatus call. The touch listener runs it on a full swipe,
     * SwipeEndListener runs it after the slide animation, and so it defaults to a no-op.
     */
    private var onSwipeComplete: () -> Unit = {}
    /**
     * Read at click time by the lambdas in startNavigateCountdown and updateNavigateLayout, so
     * setting it after those listeners are installed still takes effect.
     */
    private var onNavigateClick: () -> Unit = {}

    fun setOnClickNavigate(onNavigateClick: () -> Unit) {
        this.onNavigateClick = onNavigateClick
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * The handler is stored before the branch, so every status, Hidden included, replaces the
     * completion callback. The track is disabled for DropOff and enabled otherwise; Processing,
     * Enabled and Pending later override this with their enable flag. The level is applied only
     * when the track background is a LevelListDrawable.
     */
    fun setStatus(status: SwipeStatus, ride: RideModel? = null, handler: () -> Unit) {
        onSwipeComplete = handler
        binding.clSwipeButtonContainer.isEnabled = status !is SwipeStatus.DropOff
        if (binding.clSwipeButtonContainer.background is LevelListDrawable) {
            binding.clSwipeButtonContainer.background.level = status.level
        }
        when (status) {
            is SwipeStatus.TimeSlotWarning -> {
                // Each branch installs a new SwipeTouchListener (so startX starts fresh) and a
                // click listener with an empty body; only Reset differs.
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text = context.getString(R.string.at_current_time_slot_ride_cannot_be_completed)
                binding.buttonText.setTextColor(ContextCompat.getColorStateList(context, R.color.color_swipe_disabled_text))
                (binding.buttonText.layoutParams as LayoutParams).leftMargin = getGetButtonTextMargin()
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
                // Applies the compact Coop navigate layout; for Tada it does nothing.
                updateNavigateLayout()
            }

            is SwipeStatus.Warning -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text =
                    context.getString(R.string.ride_cannot_be_completed_before_pick_up_warning)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_disabled_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    getGetButtonTextMargin()
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
                updateNavigateLayout()
            }

            is SwipeStatus.DropOff -> {
                // The thumb icon is left unchanged here, so it keeps whatever the previous status
                // or setTimer set.
                binding.buttonSwipe.show()
                with(binding.buttonText) {
                    setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            R.color.color_swipe_enable_text
                        )
                    )
                    // The mid-way text is chosen only when headingToWayPoint is true; a null ride
                    // or a false flag gives the plain drop-off text.
                    text = if (ride?.headingToWayPoint == true) {
                        context.getString(R.string.swipe_to_drop_off_mid_way)
                    } else {
                        context.getString(R.string.swipe_to_drop_off)
                    }

                    // A type check is used here instead of a cast, so a different params type
                    // leaves the margin unchanged rather than throwing.
                    val layoutParams = layoutParams
                    if (layoutParams is LayoutParams) {
                        layoutParams.leftMargin = getGetButtonTextMargin()
                    }
                }
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }

                updateNavigateLayout()
            }

            is SwipeStatus.Arrived -> {
                // Unlike the warning and drop-off branches, this branch and those after it use a
                // fixed gap_large margin and do not call updateNavigateLayout.
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text = context.getString(R.string.swipe_to_pickup)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_disabled_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Ending -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_enabled)
                binding.buttonText.text = context.getString(R.string.swipe_to_pickup)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_enable_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Blocked -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_enabled)
                binding.buttonText.text = context.getString(R.string.swipe_to_pickup)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_enable_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Cancelling -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_enabled)
                binding.buttonText.text = context.getString(R.string.swipe_to_pickup)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_enable_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Finished -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text = context.getString(R.string.finished)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_disabled_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Unavailable -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text = context.getString(R.string.swipe_to_pickup)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_disabled_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Processing -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text = context.getString(R.string.finished)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_disabled_text
                    )
                )
                // The status's own flag overrides the DropOff-based enabled value set at the top
                // of setStatus.
                binding.clSwipeButtonContainer.isEnabled = status.enable
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Idle -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_enabled)
                binding.buttonText.text = context.getString(2131886328)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_enable_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
            }

            is SwipeStatus.Enabled -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text = context.getString(2131886329)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_disabled_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
                // Applied after the listeners, so this flag is the final enabled state for
                // Enabled.
                binding.clSwipeButtonContainer.isEnabled = status.enable
            }

            is SwipeStatus.Pending -> {
                binding.buttonSwipe.show()
                binding.buttonSwipe.setImageResource(R.drawable.ic_swipe_disabled)
                binding.buttonText.text = context.getString(2131886329)
                binding.buttonText.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.color_swipe_disabled_text
                    )
                )
                (binding.buttonText.layoutParams as LayoutParams).leftMargin =
                    resources.getDimensionPixelSize(R.dimen.gap_large)
                binding.clSwipeButtonContainer.setOnTouchListener(SwipeTouchListener())
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                }
                binding.clSwipeButtonContainer.isEnabled = status.enable
            }

            is SwipeStatus.Reset -> {
                // The thumb is hidden, the text margin is zeroed and the touch listener removed,
                // so the whole track acts as a tap button whose click runs the handler directly.
                binding.buttonSwipe.hide()
                binding.buttonText.text = context.getString(R.string.swipe_to_pickup)
                binding.buttonText.setTextColor(ContextCompat.getColorStateList(context, 2131100149))
                (binding.buttonText.layoutParams as LayoutParams).leftMargin = 0
                binding.clSwipeButtonContainer.setOnTouchListener(null)
                setOnSafeClickListener(binding.clSwipeButtonContainer) {
                    handler.invoke()
                }
                // Tada shows only the track. Coop starts the navigate countdown, but only when a
                // ride is supplied; without a ride the navigate container keeps its previous
                // state.
                when (getBrandType()) {
                    CarBrand.Tada -> {
                        binding.clNavigateContainer.hide()
                        binding.clSwipeButtonContainer.show()
                    }
                    CarBrand.Coop -> {
                        if (ride != null) {
                            startNavigateCountdown(ride)
                        }
                    }
                }
            }

            is SwipeStatus.Hidden -> {
            }
        }
    }

    /**
     * Margin that keeps the label clear of the thumb: dp60 for Coop, the gap_large dimension
     * otherwise.
     */
    private fun getGetButtonTextMargin() = if (isCoop()) dp60 else swipeButtonWidth

    /**
     * Decides whether the full-width navigate countdown runs, based on seconds = (pickup start +
     * navigateDelay + 5 s) - now. Example with the defaults: the window is 20 s, so a pickup that
     * started 8 s ago gives 12 s and the countdown runs. A pickup 30 s ago gives -10 s, and one 5
     * s in the future gives 25 s; both skip straight to the compact layout.
     */
    private fun startNavigateCountdown(ride: RideModel, navigateDelay: Duration = 15.seconds, buttonAnimationDuration: Duration = 1.seconds) {
        val dateTime = DateTime.now(DateTimeZone.UTC)
        val pickupTime = ride.pickUpStartTime
        // If pickUpStartTime cannot be turned into a DateTime, now is used, which makes seconds
        // exactly the 20 s window and so starts the countdown.
        val pickupDateTime = runCatching {  DateTime(pickupTime).withZone(DateTimeZone.UTC) }.getOrElse { dateTime }

        val delayMore = navigateDelay + 5.seconds
        // The first .seconds gives the Int count from Joda's Seconds; the second turns it into a
        // Kotlin Duration.
        val seconds = Seconds.secondsBetween(dateTime, pickupDateTime.plusSeconds(delayMore.inWholeSeconds.toInt()))
            .seconds
            .seconds
        // true while the remaining time lies within the countdown window
        val duplicateItem = seconds.inWholeSeconds in 0..delayMore.inWholeSeconds

        // ui/layout 설정
        with(binding.clSwipeButtonContainer.layoutParams as MarginLayoutParams) {
            // Shifts the track right by the narrow navigate width plus the gap, so it sits beside
            // the navigate button.
            marginStart = dp64 + dp8
            binding.clSwipeButtonContainer.layoutParams = this
        }
        // Clipping to the background outline keeps the progress child inside the container's
        // background shape while it shrinks.
        binding.clNavigateContainer.clipToOutline = true
        binding.clNavigateContainer.outlineProvider = ViewOutlineProvider.BACKGROUND
        setOnSafeClickListener(binding.clNavigateContainer) {
            onNavigateClick.invoke()
        }
        binding.clNavigateContainer.show()

        // 카운트 다운 시작
        if (!countdownStarted) {
            // 중복 삽입 확인
            countdownStarted = true
            // countdownStarted is set true on the first call and is not reset in this class. Later
            // calls still redo the layout setup above but skip both the countdown and the
            // updateNavigateLayout fallback.
            if (duplicateItem) {
                binding.clSwipeButtonContainer.hide()

                // Deferred with post so that the width reads below run on a later message rather
                // than inside setStatus.
                binding.clNavigateContainer.post {
                    binding.clNavigateContainer.updateLayoutParams { width = ViewGroup.LayoutParams.MATCH_PARENT }
                    // Places the guideline at half the navigate container's current width.
                    binding.guideline1.setGuidelineBegin(binding.clNavigateContainer.width / 2)
                    binding.tvNavigate.show()
                    binding.viewProgress.show()

                    val startWidth = binding.viewProgress.width
                    // The bar's starting width is proportional to the remaining time, using
                    // integer division. Example: a width of 310 with 15 s delay and 12 s left
                    // gives 310 / 15 = 20, then 20 * 12 = 240. With 15 s or more left, the full
                    // width is used.
                    val progressWidth = if (seconds.inWholeSeconds < navigateDelay.inWholeSeconds) {
                        (startWidth / navigateDelay.inWholeSeconds * seconds.inWholeSeconds).toInt()
                    } else {
                        startWidth
                    }

                    // Shrinks the navigate container from its current width to 64 dp over
                    // buttonAnimationDuration. It is only started when the progress animation
                    // ends, and it finishes by applying the compact layout.
                    val swipeAnimator = ValueAnimator.ofInt(binding.clNavigateContainer.width, dp64).apply {
                        duration = buttonAnimationDuration.inWholeMilliseconds
                        interpolator = DecelerateInterpolator()
                        addUpdateListener {
                            (it.animatedValue as? Int)?.let { value ->
                                binding.clNavigateContainer.updateLayoutParams {
                                    width = value
                                }
                            }
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                updateNavigateLayout()
                            }
                        })
                    }
                    // Drains the progress bar to zero over the remaining seconds. Example: 12 s
                    // left gives 12000 ms; 0 s left ends it at once.
                    val navigateAnimator = ValueAnimator.ofInt(progressWidth, 0).apply {
                        duration = seconds.inWholeMilliseconds
                        interpolator = LinearInterpolator()
                        addUpdateListener {
                            (it.animatedValue as? Int)?.let { value ->
                                binding.viewProgress.updateLayoutParams { width = value }
                            }
                        }
                        addListener(object : AnimatorListenerAdapter() {
                            // The button shrink and the track's fade-in from alpha 0 start
                            // together and both run for buttonAnimationDuration.
                            override fun onAnimationEnd(animation: Animator) {
                                binding.viewProgress.hide()
                                swipeAnimator.start()
                                binding.clSwipeButtonContainer.apply {
                                    alpha = 0f
                                    show()
                                    animate()
                                        .alpha(1f) // 최종 투명도 (완전히 보이게)
                                        .setDuration(buttonAnimationDuration.inWholeMilliseconds) // 애니메이션 시간
                                        .start() // 애니메이션 실행
                                }
                            }
                        })
                    }
                    navigateAnimator.start()
                }
            } else {
                // Outside the window there is no countdown; the compact Coop layout is applied
                // directly.
                updateNavigateLayout()
            }
        }
    }

    /**
     * Sets the final Coop layout and can be repeated: track shown and offset, thumb 60 dp wide if
     * visible, countdown text and bar hidden, guideline reset to 0, navigate button 64 dp wide
     * with its click rebound. For Tada it changes nothing.
     */
    internal fun updateNavigateLayout() {
        when (getBrandType()) {
            CarBrand.Tada -> {
            }
            CarBrand.Coop -> {
                binding.clSwipeButtonContainer.show()
                binding.clSwipeButtonContainer.updateLayoutParams<MarginLayoutParams> { marginStart = dp64 + dp8 }
                if (binding.buttonSwipe.visibility == VISIBLE) {
                    binding.buttonSwipe.updateLayoutParams<MarginLayoutParams> { width = dp60 }
                }
                binding.tvNavigate.hide()
                binding.viewProgress.hide()
                binding.guideline1.setGuidelineBegin(0)
                binding.clNavigateContainer.show()
                binding.clNavigateContainer.updateLayoutParams { width = dp64 }
                setOnSafeClickListener(binding.clNavigateContainer) {
                    onNavigateClick.invoke()
                }
            }
        }
    }

    /**
     * Per-instance flag read and set only by startNavigateCountdown.
     */
    private var countdownStarted = false

    /**
     * One instance is attached per setStatus call. ACTION_DOWN records startX, MOVE drags the
     * thumb, and UP completes, slides or restores.
     */
    inner class SwipeTouchListener : OnTouchListener {
        private var startX = 0f
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Stops the parent of this view from intercepting the gesture, so a horizontal drag is
            // not taken over by an enclosing scroll.
            parent.requestDisallowInterceptTouchEvent(true)

            val layoutParams = binding.buttonSwipe.layoutParams as LayoutParams
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> startX = event.x
                MotionEvent.ACTION_MOVE -> {
                    // Thumb center = resting center + drag distance, clamped to the track.
                    // Example: minCenter 40, maxCenter 350 and a 400 px drag give 440, which is
                    // clamped to 350, so the margin becomes 320.
                    var newX = minCenter + (event.x - startX).toInt()
                    if (newX > maxCenter || minCenter > newX) {
                        newX = if (newX < minCenter) {
                            minCenter
                        } else {
                            maxCenter
                        }
                    }
                    // The margin holds the thumb's left edge, so the radius is subtracted from the
                    // center.
                    layoutParams.leftMargin = newX - buttonRadius
                    binding.buttonSwipe.requestLayout()
                }

                MotionEvent.ACTION_UP -> {
                    val resetAnimation = MarginRestoreAnimation(layoutParams, this@SwipeButton).apply {
                        duration = 500
                    }
                    val translateAnimation = ButtonSlideAnimation(this@SwipeButton, layoutParams).apply {
                        duration = 500
                        setAnimationListener(SwipeEndListener(this@SwipeButton, layoutParams))
                    }

                    when {
                        // When the thumb has reached the end position, the callback runs
                        // immediately and the thumb snaps back to rest without animation.
                        binding.buttonSwipe.left >= maxCenter - buttonRadius -> {
                            onSwipeComplete.invoke()
                            layoutParams.leftMargin = leftMargin
                            binding.buttonSwipe.requestLayout()
                        }

                        // Past 40% of the travel range the thumb animates to the end, and
                        // SwipeEndListener then runs the callback. Example: centers 40 to 350 give
                        // a 310 px range and a threshold of 124 px for the thumb's x.
                        binding.buttonSwipe.x >= (maxCenter - minCenter) * 0.4 -> {
                            binding.buttonSwipe.startAnimation(translateAnimation)
                        }

                        else -> {
                            // Below the threshold the thumb eases back to its resting margin and
                            // no callback runs.
                            binding.buttonSwipe.startAnimation(resetAnimation)
                        }
                    }
                }
            }
            // Returning false passes each event on to the track's own onTouchEvent as well, so its
            // click handling still sees the gesture.
            return false
        }

        /**
         * A TranslateAnimation with zero deltas is used only for its timing: each frame moves the
         * thumb's margin instead of applying a transform. The start point is the thumb's current
         * x, read again on every frame. Example: x 150, end 320 and t 0.5 give 235.
         */
        inner class ButtonSlideAnimation(private val button: SwipeButton,
            private val params: LayoutParams) : TranslateAnimation(0f, 0f, 0f, 0f) {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Frames delivered after the animation has ended are ignored, so they do not move
                // the margin again.
                if (hasEnded()) {
                    return
                }
                val translateInt =
                ((button.maxCenter - button.buttonRadius - binding.buttonSwipe.x) * interpolatedTime + binding.buttonSwipe.x).toInt()
                // Once the margin reaches the end position it is held there rather than
                // overshooting.
                if (params.leftMargin >= button.maxCenter - button.buttonRadius) {
                    params.leftMargin = button.maxCenter - button.buttonRadius
                } else {
                    params.leftMargin = translateInt
                }
                binding.buttonSwipe.requestLayout()
            }
        }
        /**
         * Eases the margin back toward the resting margin, starting from the current margin on
         * every frame. Example: margin 200, rest 10 and t 0.25 give 190 * 0.75 + 10 = 152.5,
         * truncated to 152. A margin already at or below rest snaps to rest.
         */
        inner class MarginRestoreAnimation(
            private val params: LayoutParams,
            private val button: SwipeButton
        ) : TranslateAnimation(0f, 0f, 0f, 0f) {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (params.leftMargin > button.leftMargin) {
                    params.leftMargin = ((params.leftMargin - (button.leftMargin)) * (1 - interpolatedTime) + button.leftMargin).toInt()
                } else {
                    params.leftMargin = button.leftMargin
                }
                binding.buttonSwipe.requestLayout()
            }
        }

        /**
         * Attached only to the slide animation: when it ends, this runs the completion callback
         * and returns the thumb to rest.
         */
        inner class SwipeEndListener(private val button: SwipeButton,
            private val params: LayoutParams
        ) :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                button.onSwipeComplete.invoke()
                params.leftMargin = button.leftMargin
                binding.buttonSwipe.requestLayout()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }
    }

    /**
     * A positive remainingTime disables the track, shows the count and passes 0 instead of an icon
     * id. Zero or below enables the track, hides the count and shows the enabled icon. The text is
     * updated in both cases.
     */
    fun setTimer(remainingTime: Int) {
        val isTimerActive = remainingTime > 0
        val iconResId = if (isTimerActive) 0 else R.drawable.ic_swipe_enabled

        binding.clSwipeButtonContainer.isEnabled = !isTimerActive
        binding.timerText.isVisible = isTimerActive
        binding.timerText.text = "$remainingTime"
        binding.buttonSwipe.setImageResource(iconResId)
    }

    /**
     * level is used as the LevelListDrawable level of the track background. The enable flag of
     * Pending, Enabled and Processing decides whether the track is enabled.
     */
    sealed class SwipeStatus(val level: Int) {
        object Reset : SwipeStatus(0)
        class Pending(val enable: Boolean) : SwipeStatus(1)
        class Enabled(val enable: Boolean) : SwipeStatus(1)
        object Blocked : SwipeStatus(2)
        object Idle : SwipeStatus(2)
        class Processing(val enable: Boolean) : SwipeStatus(1)
        object Arrived : SwipeStatus(1)
        object Unavailable : SwipeStatus(1)
        object Finished : SwipeStatus(1)
        object Hidden : SwipeStatus(-1)
        object Warning : SwipeStatus(1)
        object TimeSlotWarning : SwipeStatus(1)
        object Ending : SwipeStatus(2)
        object Cancelling : SwipeStatus(2)
        /**
         * As a data class, two DropOff values are equal when their startTimeMillis match; toString
         * is overridden with its own format.
         */
        data class DropOff(val startTimeMillis : Long) : SwipeStatus(2) {
            override fun toString(): String = "DROP_OFF(startTimeMillis=$startTimeMillis)"
        }
    }
}
