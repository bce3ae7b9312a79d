/*
 * Maps a nullable PaymentMethods value to an icon drawable and to a display-name string, and each
 * mapping has two variants chosen by a flag. The when expressions over the enum have no else
 * branch, so adding a constant breaks compilation until every table handles it. Both toString
 * overloads share getNameResId and differ only in whether a Context or an AppResources resolves
 * the id.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import app.bank.display.AppResources
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.R

fun PaymentMethods?.toDrawable(context: Context, isMeter: Boolean = false): Drawable {
    // With isMeter, each wallet gets its own brand logo; otherwise most QR wallets collapse onto
    // shared generic icons. Null is treated like cash in both tables.
    val iconIdRes = if (isMeter) {
        when (this) {
            // TADAPAY shows the cash meter icon here but the alipay icon in the non-meter table.
            null, PaymentMethods.CASH, PaymentMethods.CURRENT_BALANCE, PaymentMethods.TADAPAY -> R.drawable.payment_cash_meter
            PaymentMethods.PIPAY, PaymentMethods.PIPAY_POST -> R.drawable.pipay_link_meter
            PaymentMethods.ALIPAY, PaymentMethods.ALIPAY_POST -> R.drawable.alipay_logo_meter
            PaymentMethods.MOMOPAY_POST -> R.drawable.momo_logo_meter
            PaymentMethods.CMCB -> R.drawable.cmcb_logo_meter
            PaymentMethods.PAO, PaymentMethods.NETSQR, PaymentMethods.OCBC_PAO -> R.drawable.pao_logo_meter
            PaymentMethods.CORPORATE -> R.drawable.payment_business_meter
            PaymentMethods.WING -> R.drawable.wing_logo_meter
            PaymentMethods.DELIVERY -> R.drawable.delivery_cmcb
            PaymentMethods.ABAPAY -> R.drawable.abapay_logo_meter
            // Google Pay, Apple Pay, MOMO_AOF and corporate cards use the credit-card icon in both
            // tables.
            PaymentMethods.CREDITCARD, PaymentMethods.GOOGLE_PAY, PaymentMethods.APPLE_PAY, PaymentMethods.MOMO_AOF, PaymentMethods.CORPORATE_CARD -> R.drawable.payment_credit_card_meter
        }
    } else {
        when (this) {
            null, PaymentMethods.CASH, PaymentMethods.CURRENT_BALANCE -> R.drawable.payment_cash_meter
            // PIPAY and TADAPAY share the alipay icon with ALIPAY in this table.
            PaymentMethods.PIPAY, PaymentMethods.ALIPAY, PaymentMethods.TADAPAY -> R.drawable.payment_alipay
            PaymentMethods.ALIPAY_POST, PaymentMethods.PIPAY_POST, PaymentMethods.MOMOPAY_POST, PaymentMethods.CMCB, PaymentMethods.PAO, PaymentMethods.WING, PaymentMethods.NETSQR, PaymentMethods.OCBC_PAO -> R.drawable.payment_pay
            PaymentMethods.CORPORATE -> R.drawable.payment_business_meter
            PaymentMethods.DELIVERY -> R.drawable.delivery_cmcb
            PaymentMethods.ABAPAY -> R.drawable.abapay_logo_meter
            PaymentMethods.CREDITCARD, PaymentMethods.GOOGLE_PAY, PaymentMethods.APPLE_PAY, PaymentMethods.MOMO_AOF, PaymentMethods.CORPORATE_CARD -> R.drawable.payment_credit_card_meter
        }
    }

    // getDrawableM receives the context's resources and theme along with the chosen id.
    return getDrawableM(context.resources, iconIdRes, context.theme)
}

/**
 * Example: PIPAY_POST gives R.string.pipay_post when isDetailQrPayNameRequired is true and
 * R.string.qr_payment otherwise.
 */
fun PaymentMethods?.toString(context: Context, isDetailQrPayNameRequired: Boolean = false): String {
    val idRes = getNameResId(this, isDetailQrPayNameRequired)
    return context.getString(idRes)
}

fun PaymentMethods?.toString(resProvider: AppResources, isDetailQrPayNameRequired: Boolean = false): String {
    val idRes = getNameResId(this, isDetailQrPayNameRequired)
    return resProvider.getString(idRes)
}

/**
 * The flag decides whether each QR wallet gets its own name or the shared qr_payment label; null
 * maps to current_payment_method either way.
 */
private fun getNameResId(paymentMethods: PaymentMethods?, isDetailQrPayNameRequired: Boolean): Int {
    return if (isDetailQrPayNameRequired) {
        when (paymentMethods) {
            null -> R.string.current_payment_method
            PaymentMethods.CASH -> R.string.EA_PAYMENT_CASH
            PaymentMethods.CURRENT_BALANCE -> R.string.current_balance
            PaymentMethods.PIPAY -> R.string.tada
            PaymentMethods.PIPAY_POST -> R.string.pipay_post
            PaymentMethods.ALIPAY, PaymentMethods.ALIPAY_POST -> R.string.alipay
            PaymentMethods.MOMOPAY_POST -> R.string.momo_ewallet
            PaymentMethods.CMCB -> R.string.cmcb
            // PAO and NETSQR share the nets_qr name, while OCBC_PAO has its own.
            PaymentMethods.PAO, PaymentMethods.NETSQR -> R.string.nets_qr
            PaymentMethods.CORPORATE -> R.string.EAW_BUSINESS_ACCOUNT
            PaymentMethods.DELIVERY -> R.string.flexible_delivery_payment_method
            PaymentMethods.ABAPAY -> R.string.abapay
            PaymentMethods.TADAPAY -> R.string.tada_pay
            PaymentMethods.WING -> R.string.wing
            PaymentMethods.OCBC_PAO -> R.string.ocbc_pao
            PaymentMethods.MOMO_AOF -> R.string.momo_aof
            // Credit cards, Google Pay, Apple Pay and corporate cards all show the same
            // credit-card label in both tables.
            PaymentMethods.CREDITCARD, PaymentMethods.GOOGLE_PAY, PaymentMethods.APPLE_PAY, PaymentMethods.CORPORATE_CARD -> R.string.BA_CREDIT_CARD
        }
    } else {
        when (paymentMethods) {
            null -> R.string.current_payment_method
            // Current balance reads as cash in the short names, unlike in the detailed table.
            PaymentMethods.CASH, PaymentMethods.CURRENT_BALANCE -> R.string.EA_PAYMENT_CASH
            PaymentMethods.PIPAY -> R.string.tada
            PaymentMethods.ALIPAY -> R.string.alipay
            PaymentMethods.CORPORATE -> R.string.EAW_BUSINESS_ACCOUNT
            PaymentMethods.DELIVERY -> R.string.flexible_delivery_payment_method
            PaymentMethods.ABAPAY -> R.string.abapay
            PaymentMethods.TADAPAY -> R.string.tada_pay
            PaymentMethods.MOMO_AOF -> R.string.momo_aof
            PaymentMethods.CREDITCARD, PaymentMethods.GOOGLE_PAY, PaymentMethods.APPLE_PAY, PaymentMethods.CORPORATE_CARD -> R.string.BA_CREDIT_CARD
            // Every QR-based wallet collapses to the generic QR label here.
            PaymentMethods.ALIPAY_POST, PaymentMethods.PIPAY_POST, PaymentMethods.MOMOPAY_POST, PaymentMethods.CMCB, PaymentMethods.PAO, PaymentMethods.WING, PaymentMethods.NETSQR, PaymentMethods.OCBC_PAO -> R.string.qr_payment
        }
    }
}
