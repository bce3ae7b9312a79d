/*
 * Groups activities into four named lists of fully qualified class names. Each name comes from
 * Class.name as a plain string, so a class name string can be tested for membership in each group.
 * Because the lists hold strings rather than classes, a renamed or moved activity still compiles
 * here, since the class reference updates the string.
 */
package app.driver.navigation

import io.cyvenor.tada.driver.ui.pelletor.detail.PelleTorDetailActivity
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivity
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.finish.OrderResultActivity
import io.cyvenor.tada.driver.ui.finish.PaymentWaitActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterECommerceReceiptActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterOrderPaymentActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterOrderResultActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterPayByECommerceMethodActivity
import io.cyvenor.tada.driver.ui.meterFinish.MeterSGOrderPaymentActivity
import io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivity
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity

object ActivityRoutes {
    /**
     * Shares DrivingActivity and ReceivingActivity with pelleTorActivities, so a single class name
     * can match both groups, and a check against one list alone may also catch screens of the
     * other.
     */
    val dispatchActivities = listOf(
        DrivingActivity::class.java.name,
        ReceivingActivity::class.java.name,
        DispatchJobCardActivity::class.java.name
    )

    /**
     * Covers the plain order result screens and the meter payment, cash, receipt and balance
     * screens; a screen left out of this list fails any membership test against it.
     */
    val orderResultActivities = listOf(
        OrderResultActivity::class.java.name,
        OrderResultConfirmActivity::class.java.name,
        PaymentWaitActivity::class.java.name,
        MeterOrderResultActivity::class.java.name,
        MeterOrderPaymentActivity::class.java.name,
        MeterPayByECommerceMethodActivity::class.java.name,
        MeterSGOrderPaymentActivity::class.java.name,
        MeterPayByCashActivity::class.java.name,
        MeterECommerceReceiptActivity::class.java.name,
        ShowBalanceEarnedActivity::class.java.name,
    )

    val reviewActivities = listOf(
        ReviewActivity::class.java.name,
    )

    val pelleTorActivities = listOf(
        PelleTorDetailActivity::class.java.name,
        ReceivingActivity::class.java.name,
        DrivingActivity::class.java.name
    )
}
