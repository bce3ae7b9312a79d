/*
 * Callbacks the hosting context implements to receive the two button choices from
 * BiometricRecommendSheet.
 */
package io.cyvenor.tada.driver.ui.dialog

interface RecommendBiometricListener {
    fun settingBiometricClicked()
    fun laterClicked()
}
