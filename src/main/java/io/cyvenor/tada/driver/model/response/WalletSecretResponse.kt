package io.cyvenor.tada.driver.model.response

import L6.c_2

/**
 * Both keys are nullable and have no defaults.
 */
data class WalletSecretResponse(
    @c_2("publicKey")
    val publicKey:String?,
    @c_2("token")val token:String?
)
