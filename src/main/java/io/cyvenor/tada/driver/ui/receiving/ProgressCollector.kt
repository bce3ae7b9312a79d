/*
 * Each Unit emission shows a dark, top-anchored toast announcing that pickup departure is
 * complete, tied to the activity's lifecycle scope.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import app.messageview.CustomToast
import app.messageview.ToastBackground
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(
    private val activity: ReceivingActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val toast = CustomToast.make(
            activity.lifecycleScope,
            activity,
            activity.getString(R.string.pickup_departure_complete),
            gravity = Gravity.TOP,
            backgroundColor = ToastBackground.DARK
        )
        // make can return null, in which case nothing is shown.
        toast?.show()
    }

}
