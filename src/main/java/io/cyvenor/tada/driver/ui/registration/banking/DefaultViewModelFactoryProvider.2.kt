package io.cyvenor.tada.driver.ui.registration.banking

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Read on each call, not in the constructor, so the activity is created first.
        return activity.defaultViewModelProviderFactory
    }
}
