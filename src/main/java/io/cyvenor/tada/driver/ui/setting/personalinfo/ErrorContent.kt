package io.cyvenor.tada.driver.ui.setting.personalinfo

/**
 * The withdrawal error shown in the support dialog: the support e-mail and the message.
 */
typealias ErrorContent = WithdrawalErrorModel
