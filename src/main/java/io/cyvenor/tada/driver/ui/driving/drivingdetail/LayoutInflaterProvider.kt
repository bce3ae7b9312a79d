/*
 * Factory that inflates the order detail binding from the activity's layout inflater and returns
 * it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.OrderDetailBinding

class LayoutInflaterProvider(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke() = OrderDetailBinding.inflate(activity.layoutInflater)
}
