/*
 * Supplies the host activity's ViewModelStore on demand, as a function value.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws unless the fragment is attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
