/*
 * Supplies the host activity's default ViewModel factory on demand, as a function value.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws unless the fragment is attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
