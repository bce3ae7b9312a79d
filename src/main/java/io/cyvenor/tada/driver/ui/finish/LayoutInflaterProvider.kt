/*
 * Factory that inflates a new FareSummaryBinding2 with the activity's layoutInflater on each
 * invoke and returns it as a general ViewBinding.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.FareSummaryBinding2

// 액티비티의 layoutInflater 로 뷰 바인딩을 생성하는 팩토리.
class LayoutInflaterProvider(private val activity:AppCompatActivity):() -> ViewBinding {
    override fun invoke(): ViewBinding {
        return FareSummaryBinding2.inflate(activity.layoutInflater)
    }
}
