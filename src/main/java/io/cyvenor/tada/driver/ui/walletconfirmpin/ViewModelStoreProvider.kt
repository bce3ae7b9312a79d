/*
 * Supplies the activity's ViewModelStore when invoked, so ViewModels obtained through it are kept
 * in that activity's store.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel Store 제공을 담당하는 별도 클래스.
 */
internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
