/*
 * A plain request body that pairs a device identifier with a package name.
 */
package io.cyvenor.tada.driver.model.param

data class GeneratePlayIntegrityNonceBody (
    val imei: String,
    val packageName: String
)
