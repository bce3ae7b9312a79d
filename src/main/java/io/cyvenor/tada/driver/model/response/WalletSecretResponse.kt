package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both keys are nullable and have no defaults.
 */
data class WalletSecretResponse(
    @c_2("publicKey")
    val publicKey:String?,
    @c_2("token")val token:String?
)
