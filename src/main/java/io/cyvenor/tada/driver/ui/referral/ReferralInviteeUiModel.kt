/*
 * Parcelable reward details for an invitation that can travel in bundles; limitCount may be
 * absent.
 */
package io.cyvenor.tada.driver.ui.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.models.Currency

@Parcelize
data class ReferralInviteeUiModel(
    val amount: Double,
    val currency: Currency,
    val limitCount: Int?
) : Parcelable
