/*
 * Lists each payment method with its wire string and four flags, and finds a method by that string
 * regardless of case.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

/**
 * Every flag defaults to false except balance, so each entry states only the flags that differ.
 */
enum class PaymentMethods(
    val value: String,
    val qrPay: Boolean = false,
    val balance: Boolean = true,
    val isCash: Boolean = false,
    val isSkipProcessingType: Boolean = false) {
    CREDITCARD("creditcard"),
    CORPORATE_CARD("corporate_card"),
    /**
     * CASH is the only entry that clears balance and sets isCash.
     */
    CASH("cash", balance = false, isCash = true, isSkipProcessingType = true),
    ALIPAY("alipay"),
    PIPAY("pipay"),
    PAO("pao", qrPay = true),
    ALIPAY_POST("alipay_p", qrPay = true),
    PIPAY_POST("pipay_p", qrPay = true),
    MOMOPAY_POST("momo_p", qrPay = true),
    TADAPAY("tadapay"),
    CMCB("cmcb", qrPay = true),
    CORPORATE("corporate", isSkipProcessingType = true),
    WING("wing", qrPay = true),
    NETSQR("netsqr", qrPay = true),
    OCBC_PAO("ocbc_pao", qrPay = true),
    DELIVERY("delivery"),
    ABAPAY("aba_aof"),
    MOMO_AOF("momo_aof"),
    CURRENT_BALANCE("current_balance"),
    GOOGLE_PAY("google_pay"),
    APPLE_PAY("apple_pay");

    companion object {
        private val map: Map<String, PaymentMethods> = values().associateBy { it.value }

        fun fromValue(value: String?): PaymentMethods? {
            // For example "CASH" finds CASH, but "abapay" gives null because ABAPAY's string is
            // "aba_aof". Null input also gives null.
            return map[value?.lowercase()]
        }
    }
}
