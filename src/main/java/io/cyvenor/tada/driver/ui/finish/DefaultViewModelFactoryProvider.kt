/*
 * Supplies a ViewModel factory lazily, because the activity's default factory is read when invoke
 * runs rather than when the provider is built.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

//factoryProducer 로 액티비티의 기본 ViewModelProvider.Factory 를 돌려줌
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
