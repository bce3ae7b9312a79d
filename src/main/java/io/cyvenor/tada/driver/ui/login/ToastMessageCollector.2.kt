package io.cyvenor.tada.driver.ui.login

import app.bank.display.showToast

private suspend fun ToastMessageCollector(activity: LoginActivity, message: String) {
    // The message is shown as given; empty or repeated messages still appear.
    activity.showToast(message)
}
