/*
 * Shows the given text as a CustomWarningToast over the activity's root view, using its lifecycle
 * scope.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.lifecycleScope
import app.messageview.CustomWarningToast

class ShowMessageAction(private val activity: PersonalInfoActivity) {
    suspend operator fun invoke(value: String) {
        // make may return null, and in that case nothing is shown.
        CustomWarningToast.make(activity.lifecycleScope, activity.binding.root, value, gravity = 49)?.show()
    }
}
