/*
 * Formats a nullable Location as name-and-address text, returning an empty string when the
 * receiver is null.
 */
@file:JvmName("DeliveryKt")

package io.cyvenor.tada.driver.model.response

import app.models2.getNameAddressString

fun Location?.toNameAddressString(separator: CharSequence = ", "): CharSequence {
    if (this == null) return ""

    return getNameAddressString(name, address, separator)
}
