/*
 * Three required strings, with no @SerializedKey annotations and no Parcelable support.
 */
package io.cyvenor.tada.driver.model.param

data class CheckPlayIntegrityNonceBody(
    val imei: String,
    val packageName: String,
    val integrityToken: String,
)
