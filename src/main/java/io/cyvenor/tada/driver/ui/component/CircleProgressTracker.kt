/*
 * Progress overlay that shows a description text and reflects a TierProgressType. NotApplicable
 * gets an indefinite bar; every other type gets a determinate bar filled with that type's
 * progress. Completed and Locked also show their icon.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ProgressOverlayBinding
import io.cyvenor.tada.driver.ui.ralvavo.TierProgressType

class CircleProgressTracker : ConstraintLayout {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  private val binding by lazy { ProgressOverlayBinding.inflate(LayoutInflater.from(context), this, true) }

  fun setDesc(desc: String) {
    binding.progressAmountText.text = desc
  }

  /**
   * Returns Unit when a progress value was applied, and null for types that carry none, such as
   * NotApplicable.
   */
  internal fun setTierProgressType(tierProgressType: TierProgressType): Unit? {
    (tierProgressType is TierProgressType.NotApplicable).let {
      binding.infiniteProgressBar.visibility = if (it) View.VISIBLE else View.GONE
      // Every type other than NotApplicable shows the determinate bar, including InfiniteOncoming.
      binding.progressBar.visibility = if (it.not()) View.VISIBLE else View.GONE
    }
    val iconRes = when (tierProgressType) {
      is TierProgressType.Completed -> tierProgressType.iconRes
      is TierProgressType.Locked -> tierProgressType.iconRes
      else -> null
    }
    // The icon is hidden for any type other than Completed and Locked.
    binding.icon.visibility = if (iconRes != null) View.VISIBLE else View.GONE
    iconRes?.let {
      binding.icon.setImageResource(it)
    }
    return when (tierProgressType) {
      is TierProgressType.FiniteOngoing -> tierProgressType.progress
      is TierProgressType.Completed -> tierProgressType.progress
      is TierProgressType.Locked -> tierProgressType.progress
      is TierProgressType.InfiniteOncoming -> tierProgressType.progress
      else -> null
    }?.let {
      // Only FiniteOngoing, Completed, Locked and InfiniteOncoming reach this assignment.
      binding.progressBar.progress = it
    }
  }
}
