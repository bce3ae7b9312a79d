package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.CarInfoBinding

/**
 * 액티비티의 레이아웃을 인플레이트하는 클래스
 *
 * 처리 과정:
 * 1. 레이아웃 인플레이터 획득
 * 2. 레이아웃 인플레이션
 * 3. 바인딩 객체 반환
 *
 * @property activity 부모 액티비티 참조
 */
class ActivityLayoutInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    /**
     * Each call inflates a new CarInfoBinding, so callers should keep the returned binding rather
     * than invoking again.
     */
    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater = activity.layoutInflater
        return CarInfoBinding.inflate(layoutInflater)
    }
}
