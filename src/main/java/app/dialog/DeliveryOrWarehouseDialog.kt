/*
 * Shows a full-screen dialog with two buttons, and each button runs its own callback from the
 * caller and then calls close(). In onCreate, the window is stretched to fill the screen, the
 * lazily inflated binding becomes the content view, and then both buttons get their click
 * handlers.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.DeliveryOptionBinding
import app.ui.close
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.ui.dialog.LocaleFontDialog

class DeliveryOrWarehouseDialog(
  context: Context,
  private val onDeliverySelected: () -> Unit,
  private val onWarehouseSelected: () -> Unit,
) : LocaleFontDialog(context, 2131951869) {
  /**
   * Inflated on first access with no locking, so it must stay on one thread; here that is the main
   * thread, from onCreate.
   */
  private val binding: DeliveryOptionBinding by lazy(LazyThreadSafetyMode.NONE) { DeliveryOptionBinding.inflate(layoutInflater) }

  private fun onDeliveryClicked(view: View) {
    onDeliverySelected()
    close()
  }

  private fun onWarehouseClicked(view: View) {
    onWarehouseSelected()
    close()
  }

  @SuppressLint("CheckResult")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val window = this.window
    if (window != null) {
      val params: WindowManager.LayoutParams? = window.attributes
      if (params != null) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The attributes are assigned back because changing the fetched params alone does not
        // resize the window.
        window.attributes = params
      }
    }

    setContentView(binding.root)

    binding.deliveryButton.setOnSafeClickListener { onDeliveryClicked(it) }
    binding.warehouseButton.setOnSafeClickListener { onWarehouseClicked(it) }
  }

}
