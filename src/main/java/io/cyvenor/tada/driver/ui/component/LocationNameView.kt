/*
 * Shows a place name line and an address line. Each line is shown when its value is non-null and
 * hidden when it is null. Values can arrive through the name/address constructor, the two
 * properties, or loadOngoingSlideView, which also trims redundant addresses.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LocationBinding
import app.ui.hide
import app.ui.show

class LocationNameView : ConstraintLayout {

  /**
   * Holds the ellipsis mode, line limit and both texts before they are applied to the name view
   * and the properties.
   */
  data class ComponentData(
    val ellipSize: TextUtils.TruncateAt?,
    val maxLines: Int,
    val name: String?,
    val address: String?,
  )

  private val binding by lazy {
    LocationBinding.inflate(
      LayoutInflater.from(context), this, true
    )
  }

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
          super(context, attrs, defStyleAttr)

  /**
   * Writes the child views directly without going through the properties, so the name and address
   * properties still read null afterwards.
   */
  constructor(context: Context, name: String?, address: String?) : this(context) {
    name?.let {
      binding.locationName.setText(name)
      binding.locationName.show()
    } ?: binding.locationName.hide()
    address?.let {
      binding.locationAddress.setText(address)
      binding.locationAddress.show()
    } ?: binding.locationAddress.hide()
  }

  /**
   * The setter stores the value and updates visibility at once. Assigning null hides the address
   * line instead of clearing its text.
   */
  var address: String? = null
    set(value) {
      field = value
      value?.let {
        binding.locationAddress.text = it
        binding.locationAddress.show()
      } ?: binding.locationAddress.hide()
    }

  var name: String? = null
    set(value) {
      field = value
      value?.let {
        binding.locationName.text = it
        binding.locationName.show()
      } ?: binding.locationName.hide()
    }

  fun loadOngoingSlideView(name: String, address: String) {
    // The address is dropped when it repeats the name or when the name is empty. For example, name
    // "Central Station" with address "Central Station" shows one line and hides the address line.
    // An empty name is non-null, so the name line stays visible.
    val data = if (name == address || name.isEmpty()) {
      ComponentData(
        TextUtils.TruncateAt.END, 1, name, null
      )
    } else {
      ComponentData(
        TextUtils.TruncateAt.END,
        1,
        name, address
      )
    }

    // Both branches use END ellipsis and one line, and these settings are applied only to the name
    // view.
    binding.locationName.apply {
      ellipsize = data.ellipSize
      maxLines = data.maxLines
    }

    // Going through the property setters here keeps the stored fields and the views' visibility in
    // step.
    this.name = data.name
    this.address = data.address
  }
}
