/*
 * Returns localTotalBalance only when shbActive is true; otherwise it returns
 * localNetTotalBalance.
 */
@file:JvmName("BalanceMeModelKt")

package io.cyvenor.tada.driver.model

fun BalanceMeModel.toTotalBalance(): Double {
    return if (this.shbActive == true) this.localTotalBalance else this.localNetTotalBalance
}
