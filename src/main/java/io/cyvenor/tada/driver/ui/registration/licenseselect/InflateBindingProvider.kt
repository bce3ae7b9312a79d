package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.RegistrationFormBinding4

/**
 * activity 내부에서 사용하는 view binding을 한 곳에서 생성하기 위한 provider다.
 */
class InflateBindingProvider(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    /**
     * Each call inflates a new binding, so callers must keep the instance they show.
     */
    override fun invoke(): ViewBinding = RegistrationFormBinding4.inflate(activity.layoutInflater)
}
