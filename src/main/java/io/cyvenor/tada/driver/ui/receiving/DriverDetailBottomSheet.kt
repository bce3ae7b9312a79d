/*
 * Shows a driver's trip summary (online styling, earnings with currency, completed trips, rate,
 * acceptance ratio and an expand arrow) inside a ConstraintLayout and lets it be dragged by
 * changing its top margin. Callers change the display only through updateUi, which merges the
 * given fields into one state flow. While the view is attached to a window, a main-thread scope
 * runs one collector per field, and each collector redraws just its own views. A detached view
 * keeps taking updates, and the next attach draws the latest state because a StateFlow hands its
 * current value to new collectors. The gesture callbacks share lastTouchY, hasScrolled and
 * lastScrollDownward, and onUp reads and resets them after a drag.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.ui.binding.TripSummaryBinding
import app.bank.display.getAcceptanceRatioColor
import app.util2.dp2px
import app.ui.setOnSafeClickListener
import app.ui.toRateString
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.models.Currency
import kotlin.math.max
import kotlin.math.min

class DriverDetailBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {

    private val binding = TripSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the one source of truth for the display; it starts from ReceivingUiModel.initial and
     * is changed only by updateUi.
     */
    private val mutableUiState = MutableStateFlow(ReceivingUiModel.initial)
    val uiState: StateFlow<ReceivingUiModel> = mutableUiState.asStateFlow()

    /**
     * The lazy delegate delays the dp-to-pixel conversion until the first drag needs it.
     */
    private val peekHeightLazy = lazy { 64.dp2px(context) }
    private val peekHeight by peekHeightLazy
    /**
     * Reused by onScroll and onSingleTapUp so that touch handling does not allocate a new Rect
     * each time.
     */
    private val visibleRect = Rect()

    private val expandable: Boolean

    private var lastTouchY = 0
    private var hasScrolled = false
    private var lastScrollDownward = false

    private var onExpendClick: (() -> Unit)? = null
    private var scope: CoroutineScope? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DriverDetailBottomSheet)
        // Reads the first attribute of the styleable and uses false when the layout does not set
        // it.
        expandable = attributes.getBoolean(0, false)
        attributes.recycle()
    }

    /**
     * Each field gets its own coroutine, so distinctUntilChanged skips redraws when an update
     * leaves that field unchanged; for example, a rate-only update redraws only tvRate.
     */
    private fun observeUiState(lifecycleScope: CoroutineScope): Unit = with(lifecycleScope) {
        launch {
            uiState
                .mapLatest { it.isOnline }
                .distinctUntilChanged()
                .collect { applyOnlineState(it) }
        }

        launch {
            uiState
                .mapLatest { Pair(it.earnedText, it.currency) }
                .distinctUntilChanged()
                .collect { setEarned(it.first, it.second) }
        }
        launch {
            uiState
                .mapLatest { it.tripCompleteCount }
                .distinctUntilChanged()
                .collect { setTripCompleteCount(it) }
        }
        launch {
            uiState
                .mapLatest { it.rate }
                .distinctUntilChanged()
                .collect { setRateText(it) }
        }
        launch {
            uiState
                .mapLatest { it.acceptRatio }
                .distinctUntilChanged()
                .collect { showAcceptRatio(it) }
        }
        launch {
            uiState
                .mapLatest { it.extendedRatio }
                .distinctUntilChanged()
                .collect { setExpandProgress(it) }
        }
    }

    @VisibleForTesting
    internal fun showAcceptRatio(raw: Int): TextView {
        val textColor = getAcceptanceRatioColor(raw)
        return binding.tvAr.apply {
            // Formats the raw ratio into a string resource; the colour comes from
            // getAcceptanceRatioColor for the same value.
            text = context.getString(2131886109, raw)
            setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    @VisibleForTesting
    internal fun applyOnlineState(isOnline: Boolean) {
        // Each of these four values picks one of two resource ids by isOnline, so one call
        // restyles every listed view for either state.
        val background =
            if (isOnline) 2131231143 else 2131231062
        val tintColor =
            if (isOnline) 2131099704 else 2131100183
        val divider =
            if (isOnline) 2131099911 else 2131100063
        val caption =
            if (isOnline) 2131099915 else 2131100186

        val tintColorList = ContextCompat.getColorStateList(context, tintColor)
        val captionTextColor = ContextCompat.getColorStateList(context, caption)

        val iconsTint = listOf(
            binding.ivExpanded,
            binding.ivArrowEarned,
            binding.ivArrowTripComplete,
        )

        val colorStateList = listOf(
            binding.tvBottomSheetTitle,
            binding.tvRate,
            binding.tvEarned,
            binding.tvTripComplete,
        )

        val captionColorStateList = listOf(
            binding.tvLabelTripComplete,
            binding.tvEarnedCurrency,
            binding.tvLabelEarned
        )

        val dividerColorList = listOf(
            binding.divider,
            binding.rateDivider
        )

        binding.root.background = ContextCompat.getDrawable(context, background)

        dividerColorList.forEach { view ->
            view.setBackgroundColor(ContextCompat.getColor(context, divider))
        }

        iconsTint.forEach { view ->
            view.alpha = if (isOnline) 1.0f else 0.5f
            ImageViewCompat.setImageTintList(view, tintColorList)
        }

        colorStateList.forEach { view ->
            view.setTextColor(tintColorList)
        }

        captionColorStateList.forEach { view ->
            view.setTextColor(captionTextColor)
        }
    }

    @VisibleForTesting
    internal fun setTripCompleteCount(count: Int) {
        binding.tvTripComplete.text = count.toString()
    }

    @VisibleForTesting
    internal fun setEarned(earnedText: String?, currency: Currency) {
        // A null text leaves the previous earnings and currency on screen.
        if (earnedText == null) return
        binding.tvEarned.text = earnedText
        binding.tvEarnedCurrency.text = currency.code
    }

    @VisibleForTesting
    internal fun setExpandProgress(progress: Float) {
        // Maps progress 0..1 to a rotation of -180..0 degrees; for example, 0.5 gives -90 degrees.
        binding.ivExpanded.rotation = -180 * (1 - progress)
    }

    @VisibleForTesting
    internal fun setRateText(rate: Float) {
        binding.tvRate.text = rate.toRateString()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope on each attach pairs with the cancel in onDetachedFromWindow, so collectors
        // never outlive the window; SupervisorJob keeps one failed collector from cancelling the
        // others.
        val lifecycleScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope = lifecycleScope

        observeUiState(lifecycleScope)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Records the starting finger position so the first onScroll measures its movement from
        // here.
        lastTouchY = e.rawY.toInt()
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ) = false

    override fun onLongPress(e: MotionEvent) {}

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        hasScrolled = true
        // This is the finger movement since the last event in raw screen pixels, negative when the
        // finger moves up.
        val scrolledY = e2.rawY.toInt() - lastTouchY
        getLocalVisibleRect(visibleRect)
        // Example: with visibleRect.bottom 200 and the finger moving up 50 px, scrolledY is -50
        // and topMargin is 250. The value is then clamped between peekHeight and the view height,
        // and a height below peekHeight yields peekHeight.
        val topMargin = visibleRect.bottom - scrolledY
        val parsedTopMargin = max(peekHeight, min(topMargin, this.height))

        // Without margin layout params the drag cannot move the view, but the event is still
        // consumed.
        val params = layoutParams as? MarginLayoutParams ?: return true
        params.topMargin = -parsedTopMargin
        layoutParams = params
        requestLayout()
        // Becomes true when the finger moved up and false when it moved down; a zero move keeps
        // the previous direction.
        lastScrollDownward = when {
            scrolledY > 0 -> false
            scrolledY < 0 -> true
            else -> lastScrollDownward
        }
        lastTouchY = e2.rawY.toInt()
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        binding.viewExpandTouchArea.apply {
            // Hit-tests in global coordinates because the comparison uses the event's raw screen
            // position.
            getGlobalVisibleRect(visibleRect)
            if (visibleRect.contains(e.rawX.toInt(), e.rawY.toInt())) {
                onExpendClick?.invoke()
            }
        }
        return true
    }

    /**
     * Returns the direction of the last drag and clears the drag flag, or null when no scroll
     * happened since the previous call, so a plain tap reports null.
     */
    fun onUp() = if (hasScrolled) {
        hasScrolled = false
        lastScrollDownward
    } else null

    fun setOnExpendClickListener(listener: () -> Unit) {
        onExpendClick = listener
    }

    fun setOnSlideTouchListener(l: View.OnTouchListener) {
        binding.viewSlideArea.setOnTouchListener(l)
    }

    fun setOnTripCompleteClickListener(listener: () -> Unit) = with(binding) {
        // Both areas call the same listener.
        viewTripCompleteArea.setOnSafeClickListener { listener() }
        viewEarnedArea.setOnSafeClickListener { listener() }
    }

    /**
     * Update the UI state.
     *
     * Only the provided fields will be updated; all other fields retain their existing values.
     */
    fun updateUi(
        isOnline: Boolean? = null,
        rate: Float? = null,
        ar: Int? = null,
        tripCompleteCount: Int? = null,
        currency: Currency? = null,
        extendedRatio: Float? = null,
        earnedText: String? = null
    ) {
        // Compare-and-set loop: if another thread changes the state between the read and the
        // write, the merge is retried on the new value, so neither update is lost. A null argument
        // keeps the current value, so fields cannot be cleared to null this way.
        do {
            val current = mutableUiState.value
            val updated = current.copy(
                isOnline = isOnline ?: current.isOnline,
                rate = rate ?: current.rate,
                acceptRatio = ar ?: current.acceptRatio,
                tripCompleteCount = tripCompleteCount ?: current.tripCompleteCount,
                currency = currency ?: current.currency,
                extendedRatio = extendedRatio ?: current.extendedRatio,
                earnedText = earnedText ?: current.earnedText,
            )
        } while (!mutableUiState.compareAndSet(current, updated))
    }
}
