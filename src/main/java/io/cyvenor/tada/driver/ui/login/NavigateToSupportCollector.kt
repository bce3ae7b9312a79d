/*
 * Starts the support screen from the login activity, using the region and city from the parameter.
 */
package io.cyvenor.tada.driver.ui.login

import app.ui.navigateToSupport

class NavigateToSupportCollector(private val activity: LoginActivity) {

    suspend fun invoke(parameter: NavigateSupportParameter) {
        activity.startActivity(activity.navigateToSupport(parameter.region, parameter.city))
    }
}
