package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 액티비티의 기본 ViewModel 팩토리를 제공하는 클래스
 *
 * @property activity 부모 액티비티 참조
 */
class ViewModelProviderFactoryGetter(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    /**
     * This is read on each call and requires the activity to be attached to its application first.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
