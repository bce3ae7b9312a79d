/*
 * Turns an inflated view into a DriverHomeBinding through bind, as one shared, stateless function
 * object.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import app.ui.binding.DriverHomeBinding

internal object ReceivingDetailBindingFactory : (View) -> DriverHomeBinding {

    override fun invoke(view: View): DriverHomeBinding {
        return DriverHomeBinding.bind(view)
    }
}
