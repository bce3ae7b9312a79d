/*
 * Draws the online toolbar from a single ToolbarUiModel held in a MutableStateFlow. Public methods
 * only change that state. While the view is attached to a window, a main-thread coroutine collects
 * the state and pushes each model into the toggle, background, drawer icon, auto-accept button and
 * emergency button. The onGoingStyle flag is read once from XML and fixes how the drawer,
 * emergency button and background behave. Changes made while detached stay in the flow and are
 * drawn on the next attach, because a new collector receives the latest value.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import app.ui.base.BaseActivity
import app.ui.binding.OnlineToolbarBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.messageview.DisplayState
import app.messageview.OnlineState
import app.messageview.isVisible
import app.messageview.playAnimation
import app.messageview.toBorderRes
import app.messageview.toIconRes
import app.messageview.toTextColorRes
import resources.R
import app.ui.getColorM
import app.ui.getDrawableM
import app.ui.setOnSafeClickListener

class OnlineToggleToolBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttrs) {

    private val binding = OnlineToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts at ToolbarUiModel.Empty, so the first collection always has a full model to draw.
     */
    private val mutableUiState = MutableStateFlow(ToolbarUiModel.Empty)
    private val uiState = mutableUiState.asStateFlow()

    private val onGoingStyle: Boolean

    init {
        // Index 0 is the first attribute of the OnlineToggleToolBar styleable, and it defaults to
        // false when absent. The value must be read before recycle returns the TypedArray.
        context.obtainStyledAttributes(attributeSet, R.styleable.OnlineToggleToolBar).apply {
            onGoingStyle = getBoolean(0, false)
            recycle()
        }
    }

    private var scope: CoroutineScope? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is made on each attach. SupervisorJob keeps one failing child from
        // cancelling the scope, and Dispatchers.Main keeps view changes on the UI thread.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope?.let { observeUiState(it) }
        binding.switchOnlineToggle.applyOnGoingState(onGoingStyle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the collector so a detached view is not redrawn. Clearing the field
        // lets the next attach create a fresh scope.
        scope?.cancel()
        scope = null
    }

    fun showActionBar(activity: BaseActivity) {
        binding.root.title = ""
        activity.setSupportActionBar(binding.root)
        // In ongoing style, home/up is hidden and the emergency button is shown. Otherwise the
        // drawer icon is enabled and the emergency button is hidden.
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(!onGoingStyle)
        activity.supportActionBar?.setDisplayShowHomeEnabled(!onGoingStyle)

        val emergencyBtnState = if (onGoingStyle) {
            DisplayState.Displayed
        } else {
            DisplayState.NotDisplayed
        }
        // update works on the current value, so isOnline and the auto-accept state set elsewhere
        // are kept.
        mutableUiState.update {
            it.copy(
                drawerButtonEnable = !onGoingStyle,
                emergencyButtonState = emergencyBtnState
            )
        }
    }

    fun bindOnlineButtonEvent(clickListener: (View) -> Unit) {
        binding.switchOnlineToggle.setOnSafeClickListener(clickListener)
    }

    fun bindEmergencyButtonEvent(clickListener: (View) -> Unit) {
        binding.emergencyButton.setOnSafeClickListener(clickListener)
    }

    /**
     * Attaches to the toolbar's navigation icon, which updateDrawerButton removes when the drawer
     * is disabled.
     */
    fun bindDrawerBtnEvent(clickListener: OnClickListener) {
        binding.root.setNavigationOnClickListener(clickListener)
    }

    fun bindAutoDispatchButtonEvent(clickListener: (View) -> Unit) {
        binding.autoAcceptButton.setOnSafeClickListener(clickListener)
    }

    /**
     * Only records the flag. The collector then redraws the toggle, the background and the drawer
     * tint from it.
     */
    fun toggleOnlineState(isOnline: Boolean) {
        mutableUiState.update {
            it.copy(isOnline = isOnline)
        }
    }

    fun toggleAutoDispatchState(state: OnlineState) {
        mutableUiState.update {
            it.copy(autoAcceptButtonState = state)
        }
    }

    private fun observeUiState(scope: CoroutineScope) {
        scope.launch {
            // collect suspends until the scope is cancelled in onDetachedFromWindow.
            uiState.collect(ObserveUiStateCollector())
        }
    }

    /**
     * Each emitted model is applied to every widget in turn, so each update method redraws its
     * part from the whole model, not from a diff.
     */
    private inner class ObserveUiStateCollector : FlowCollector<ToolbarUiModel> {
        override suspend fun emit(uiModel: ToolbarUiModel) {
            // State to UI
            updateOnlineToggle(uiModel)
            updateBackground(uiModel)
            updateDrawerButton(uiModel)
            updateAutoAcceptButton(uiModel)
            updateEmergencyButton(uiModel)
        }
    }

    private fun updateOnlineToggle(uiModel: ToolbarUiModel) {
        binding.switchOnlineToggle.isChecked = uiModel.isOnline
    }

    private fun updateBackground(uiModel: ToolbarUiModel) {
        // Ongoing style always gets the online background. For example, offline with onGoingStyle
        // false gives white.
        val colorResId = if (uiModel.isOnline || onGoingStyle) {
            R.color.online_background
        } else {
            R.color.white
        }
        val color = resources.getColorM(colorResId, context.theme)
        binding.root.setBackgroundColor(color)
    }

    private fun updateDrawerButton(uiModel: ToolbarUiModel) {
        if (!uiModel.drawerButtonEnable) {
            binding.root.navigationIcon = null
            return
        }

        // The drawable is wrapped anew on each emit. mutate before setTint keeps the tint from
        // changing the shared ic_drawer state, and an offline icon keeps its own colour.
        val drawable = DrawableCompat.wrap(
            resources.getDrawableM(R.drawable.ic_drawer, context.theme)
        )

        if (uiModel.isOnline) {
            val color = ContextCompat.getColor(context, R.color.drawer_icon_tint)
            DrawableCompat.setTint(drawable.mutate(), color)
        }

        binding.root.navigationIcon = drawable
    }

    private fun updateAutoAcceptButton(uiModel: ToolbarUiModel) {
        // When the button is hidden, the rest of the styling is skipped and the child views keep
        // what was last applied.
        val display = uiModel.autoAcceptButtonState.isVisible()
        binding.autoAcceptButton.visibility = if (display) VISIBLE else GONE

        if (display) {
            val state = uiModel.autoAcceptButtonState

            val border = ContextCompat.getDrawable(context, state.toBorderRes())
            binding.autoAcceptButton.background = border

            val textColor = ContextCompat.getColor(context, state.toTextColorRes())
            binding.autoAcceptText.setTextColor(textColor)

            val icon = ContextCompat.getDrawable(context, state.toIconRes())
            binding.autoAcceptIcon.setImageDrawable(icon)

            // Exactly one of the static icon and the animation is visible, and the animation is
            // paused whenever it is hidden.
            binding.autoAcceptIcon.isVisible = !state.playAnimation()
            binding.autoAcceptAnimation.isVisible = state.playAnimation()
            if (state.playAnimation()) {
                binding.autoAcceptAnimation.playAnimation()
            } else {
                binding.autoAcceptAnimation.pauseAnimation()
            }
        }
    }

    private fun updateEmergencyButton(uiModel: ToolbarUiModel) {
        // Any state other than Displayed hides the button.
        binding.emergencyButton.isVisible = uiModel.emergencyButtonState == DisplayState.Displayed
    }
}
