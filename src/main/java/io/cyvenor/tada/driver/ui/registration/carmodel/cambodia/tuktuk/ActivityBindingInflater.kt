package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.CarRegistrationBinding2

/**
 * 액티비티의 레이아웃 인플레이터로 바인딩을 생성하는 클래스입니다.
 */
class ActivityBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    /**
     * ViewBinding 객체를 생성합니다.
     */
    override fun invoke(): ViewBinding =
        CarRegistrationBinding2
            .inflate(activity.layoutInflater)
}
