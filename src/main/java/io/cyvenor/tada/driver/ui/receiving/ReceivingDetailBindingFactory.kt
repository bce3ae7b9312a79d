package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import io.cyvenor.tada.driver.databinding.FragmentReceivingDetailBinding

internal object ReceivingDetailBindingFactory : (View) -> FragmentReceivingDetailBinding {

    override fun invoke(view: View): FragmentReceivingDetailBinding {
        // bind expects an already inflated view with the layout's child ids.
        return FragmentReceivingDetailBinding.bind(view)
    }
}
