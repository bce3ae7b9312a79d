/*
 * Sealed marker carried by the failed user and file messages.
 */
package io.cyvenor.tada.driver.ui.chat

sealed interface LocalMessage
