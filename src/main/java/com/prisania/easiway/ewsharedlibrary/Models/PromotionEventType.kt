/*
 * Promotion event kinds, each paired with a fixed string value; one entry exists.
 */
package com.prisania.easiway.ewsharedlibrary.Models

enum class PromotionEventType(val value: String){
    OCBCCreditCard("ocbc_credit");
}
