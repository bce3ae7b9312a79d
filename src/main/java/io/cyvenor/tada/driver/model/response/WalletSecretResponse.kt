/*
 * Gson model holding a nullable public key and a nullable token string.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

data class WalletSecretResponse(
    @SerializedName("publicKey")
    val publicKey:String?,
    @SerializedName("token")val token:String?
)
