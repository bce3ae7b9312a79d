/*
 * Statuses for retrieving MyInfo. Only the unavailable case is defined.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

enum class MyInfoRetrieveStatus {
    UnavailableRetrieveMyInfo
}
