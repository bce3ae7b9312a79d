package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import app.ui.binding.DriverHomeBinding as FragmentReceivingDetailBinding

internal object ReceivingDetailBindingFactory : (View) -> FragmentReceivingDetailBinding {

    override fun invoke(view: View): FragmentReceivingDetailBinding {
        // bind expects an already inflated view with the layout's child ids.
        return FragmentReceivingDetailBinding.bind(view)
    }
}
