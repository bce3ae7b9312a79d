/*
 * Hands out the hosting activity's view model store, so view models created through it are shared
 * with the activity; requireActivity throws if the fragment is detached.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
