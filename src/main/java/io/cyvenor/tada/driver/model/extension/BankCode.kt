/*
 * Maps a region to every entry of that region's bank enum, returned as a list of payment methods
 * for the caller to offer.
 */
package io.cyvenor.tada.driver.model.extension

import app.bank.model.HongKongBank
import app.bank.model.PaymentMethod
import app.bank.model.SingaporeBank
import app.bank.model.ThaiBank
import app.bank.model.TransferBank
import app.bank.model.VietnamBank
import io.cyvenor.tada.driver.model.RegionConfiguration

fun RegionConfiguration.getBank() : List<PaymentMethod>? {
    return when (this) {
        RegionConfiguration.VIETNAM -> {
            VietnamBank.entries
        }
        RegionConfiguration.CAMBODIA -> {
            // Cambodia takes its list from TransferBank rather than from a bank enum named after
            // the country.
            TransferBank.entries
        }
        RegionConfiguration.THAILAND -> {
            ThaiBank.entries
        }
        RegionConfiguration.HONGKONG -> {
            HongKongBank.entries
        }
        RegionConfiguration.SINGAPORE -> {
            SingaporeBank.entries
        }
        else -> {
            // Any region not listed above returns null rather than an empty list.
            null
        }
    }
}
