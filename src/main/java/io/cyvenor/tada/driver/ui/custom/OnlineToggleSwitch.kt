/*
 * Checkable switch built from an inflated layout holding off and on labels and a thumb image. The
 * initial state comes from the android:checked attribute. Every setChecked stores the flag,
 * animates the thumb between ends while swapping which label is visible, and refreshes drawable
 * state so onCreateDrawableState can add the checked state. applyOnGoingState separately recolors
 * the switch for two visual themes.
 */
package io.cyvenor.tada.driver.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import app.di.Styleable
import app.messageview.checkedState
import app.ui.binding.ToggleSwitchBinding
import io.cyvenor.tada.driver.R

class OnlineToggleSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private val binding = ToggleSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    private val transition = TransitionInflater.from(context)
        .inflateTransition(R.transition.change_bounds_transition)

    private var checked = false

    override fun isChecked(): Boolean = checked

    init {
        context.obtainStyledAttributes(attrs, Styleable.OnlineToggleSwitch).apply {
            // This goes through setChecked rather than the field, so label visibility and thumb
            // position match the attribute from the start.
            setChecked(getBoolean(R.styleable.OnlineToggleSwitch_android_checked, false))
        }.recycle()

        // No click listener is set here, so flipping on tap is left to callers via toggle or
        // setChecked.
        isClickable = true

        refreshDrawableState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot for the checked state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked

        animateThumb(isChecked)

        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    private fun animateThumb(check: Boolean) {
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setVisibility(binding.tvOff.id, if (check) View.INVISIBLE else View.VISIBLE)
        set.setVisibility(binding.tvOn.id, if (check) View.VISIBLE else View.INVISIBLE)
        // Bias 0 pins the thumb to the start of its constraints (off), and bias 1 pins it to the
        // end (on).
        set.setHorizontalBias(binding.ivThumb.id, if (check) 1f else 0f)
        transition?.duration = 200
        transition?.interpolator = AccelerateDecelerateInterpolator()
        // This must run before applyTo, so the transition records the old layout and animates the
        // change over 200 ms.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        set.applyTo(binding.root)
    }

    fun applyOnGoingState(isOngoing: Boolean) {
        val backgroundRes: Int
        val textColorRes: Int
        val thumbRes: Int
        val tintRes: Int

        // Only the off label's text color changes here; the on label keeps whatever color the
        // layout gives it.
        if (isOngoing) {
            backgroundRes = R.drawable.shape_green_drawable
            textColorRes = R.color.green_900
            thumbRes = R.drawable.ic_circle_yellow
            tintRes = R.color.warm_wind
        } else {
            backgroundRes = R.drawable.shape_golden_drawable
            textColorRes = R.color.gold_900
            thumbRes = R.drawable.ic_circle_green
            tintRes = R.color.green_200
        }

        binding.root.background = ContextCompat.getDrawable(context, backgroundRes)
        binding.tvOff.setTextColor(ContextCompat.getColor(context, textColorRes))
        binding.ivThumb.background = ContextCompat.getDrawable(context, thumbRes)
        val tint: ColorStateList? = ContextCompat.getColorStateList(context, tintRes)
        // The tint applies to the thumb's image content, not to the background drawable set just
        // above.
        ImageViewCompat.setImageTintList(binding.ivThumb, tint)
    }
}
