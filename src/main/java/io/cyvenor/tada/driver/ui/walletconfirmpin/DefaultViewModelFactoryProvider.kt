/*
 * Supplies the activity's default ViewModel factory, which is read from the activity each time the
 * function is invoked rather than cached here.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel Factory 제공을 담당하는 별도 클래스.
 */
internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
