/*
 * Turns a RideModel into a list of ReceiptDetailItem sections and renders them.
 * getReceiptDetailList resolves the ride's region and hands off to a Colorado, Singapore or
 * default builder. Each builder converts DriverTotalFare groups into priced sections through
 * createSubTotalPricesSection and formats every amount with getFormattedFare. The Colorado and
 * Singapore builders emit one item per requested DetailType, in request order, and skip the types
 * they do not handle; the default builder always emits a single CreditToBalance item. Receipt then
 * draws the items separated by thick dividers and adds contact details only for Colorado.
 */
package app.receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.models.Currency
import app.models.Region
import app.theme.ColorPalette
import app.ui.fromCode
import app.ui.getDecimalFormatSymbolsFromLocale
import app.ui.locale
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DriverTotalFare
import io.cyvenor.tada.driver.model.response.RideModel
import java.text.DecimalFormat

/**
 * Draws each item with ReceiptDetailContent: expanded sets the initial expansion state, and
 * highlighted is passed on as the expandable flag.
 */
@Composable
fun Receipt(
    receiptDetailList: List<ReceiptDetailItem>,
    receiptContactState: ReceiptContactState?,
    expanded: Boolean = false,
    highlighted: Boolean = true
) {
    // The whole receipt takes its region from the first item only. An empty list or a null region
    // falls back to SINGAPORE, so no contact block is drawn in that case.
    val region = receiptDetailList.firstOrNull()?.regions ?: Region.SINGAPORE
    val isColorado = region == Region.COLORADO

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        receiptDetailList.forEach {
            // An 8dp gray divider goes above every item, including the first, so N items give N
            // dividers and none follows the last.
            HorizontalDivider(thickness = 8.dp, color = ColorPalette.gray200)
            ReceiptDetailContent(
                detailItem = it,
                initiallyExpanded = expanded,
                expandable = highlighted
            )
        }

        // Contact details need both a non-null state and the Colorado region; if either is
        // missing, ReceiptContact is skipped.
        if (receiptContactState != null && isColorado) {
            ReceiptContact(region, receiptContactState)
        }
    }
}

/**
 * Builds Colorado items in the order of showDetailTypes and falls back to USD when the ride has no
 * currency. Each fare group becomes a section with an End-styled subtotal, titled with the group's
 * own subtotalName.
 */
@OptIn(ExperimentalStdlibApi::class)
private fun getColoradoReceiptDetailList(
    driverRideModel: RideModel,
    regions: Region?,
    showDetailTypes: List<DetailType>
): List<ReceiptDetailItem> {
    val currency = driverRideModel.currency ?: Currency.USD
    // A null receipt breakdown is treated as empty, which still yields a fare item, only one with
    // no sections.
    val fareBreakdown = driverRideModel.receiptBreakdown.orEmpty()
    val balDriverMissionFare = driverRideModel.balanceBreakdown

    return buildList {
        showDetailTypes.forEach {
            this@buildList.add(
                when (it) {
                    DetailType.FareBreakdown, DetailType.EstimatedDriverEarnings -> {
                        // One section is built per breakdown entry. An entry may be null, which
                        // gives an untitled section with no prices and a formatted 0.0 subtotal.
                        val subTotalPricesSectionList = fareBreakdown.map {
                            createSubTotalPricesSection(
                                driverTotalFare = it,
                                fareSectionType = FareSectionType.DisplayName,
                                styleType = SubTotalStyle.End,
                                currency = currency,
                                subTotalTitle = it?.subtotalName.orEmpty()
                            )
                        }

                        // No overall total is computed for the fare item; its amounts appear only
                        // as per-section subtotals.
                        ReceiptDetailItem(
                            sectionList = subTotalPricesSectionList,
                            detailType = it,
                            totalAmount = "",
                            currency = currency,
                            regions = regions
                        )
                    }

                    DetailType.BalanceBreakdown -> {
                        // Returning from the forEach lambda before add runs skips this type, so a
                        // ride with no balance breakdown produces no balance item.
                        if (balDriverMissionFare == null) {
                            return@forEach
                        }

                        val detailSection = createSubTotalPricesSection(
                            driverTotalFare = balDriverMissionFare,
                            fareSectionType = FareSectionType.DisplayName,
                            styleType = SubTotalStyle.End,
                            currency = currency,
                            subTotalTitle = balDriverMissionFare.subtotalName.orEmpty()
                        )

                        // The balance item's total repeats the totalFare of its single section, so
                        // the total and the subtotal show the same figure.
                        ReceiptDetailItem(
                            sectionList = listOf(detailSection),
                            detailType = it,
                            totalAmount = balDriverMissionFare.totalFare.getFormattedFare(currency),
                            currency = currency,
                            regions = regions
                        )
                    }

                    // Singapore-only types are dropped the same way, so a request made up only of
                    // these types yields an empty list.
                    DetailType.AvailableForCashOut, DetailType.CreditToBalance -> {
                        return@forEach
                    }
                }
            )

        }
    }
}

/**
 * Used for any region other than Colorado or Singapore, including an unresolved one. It ignores
 * the requested detail types, always returns exactly one CreditToBalance item, and defaults to
 * SGD.
 */
@OptIn(ExperimentalStdlibApi::class)
private fun getDefaultReceiptDetailList(
    driverRideModel: RideModel,
    regions: Region?
): List<ReceiptDetailItem> {
    val currency = driverRideModel.currency ?: Currency.SGD
    // A missing group counts as 0.0, and reserves are left out. For example, net earnings of 12.5
    // and no misc fees give a total of 12.5.
    val totalWithoutReserves =
        (driverRideModel.netEarnings?.totalFare ?: 0.0) + (driverRideModel.miscFees?.totalFare ?: 0.0)

    val receiptDetailItems = buildList {

        // Both groups use Bottom subtotals and the default empty title, so sectionType is what
        // tells them apart.
        val subTotalPricesSection = listOf(
            createSubTotalPricesSection(
                driverTotalFare = driverRideModel.netEarnings,
                fareSectionType = FareSectionType.NetEarnings,
                styleType = SubTotalStyle.Bottom,
                currency = currency
            ),
            createSubTotalPricesSection(
                driverTotalFare = driverRideModel.miscFees,
                fareSectionType = FareSectionType.MiscFees,
                styleType = SubTotalStyle.Bottom,
                currency = currency
            )
        )

        add(
            ReceiptDetailItem(
                sectionList = subTotalPricesSection,
                detailType = DetailType.CreditToBalance,
                totalAmount = totalWithoutReserves.getFormattedFare(currency),
                currency = currency,
                regions = regions
            )
        )
    }

    return receiptDetailItems
}

/**
 * Builds Singapore items in request order and defaults to SGD. A type that is repeated in
 * showDetailTypes produces a repeated item.
 */
@OptIn(ExperimentalStdlibApi::class)
private fun getSingaporeReceiptDetailList(
    driverRideModel: RideModel,
    regions: Region?,
    showDetailTypes: List<DetailType>
): List<ReceiptDetailItem> {
    val currency = driverRideModel.currency ?: Currency.SGD
    val totalWithoutReserves =
        (driverRideModel.netEarnings?.totalFare ?: 0.0) + (driverRideModel.miscFees?.totalFare ?: 0.0)
    // The cash-out total adds reserves on top. For example, net 20.0, misc 2.0 and reserves 3.0
    // give 22.0 without reserves and 25.0 with them.
    val totalWithReserves = totalWithoutReserves + (driverRideModel.reserves?.totalFare ?: 0.0)

    return buildList {
        showDetailTypes.forEach {
            this@buildList.add(
                when (it) {
                    DetailType.AvailableForCashOut -> {
                        // Cash-out lists all three groups with their individual fare items, and
                        // its total is the one that includes reserves.
                        val subTotalPricesSection = listOf(
                            createSubTotalPricesSection(
                                driverTotalFare = driverRideModel.netEarnings,
                                fareSectionType = FareSectionType.NetEarnings,
                                styleType = SubTotalStyle.Bottom,
                                currency = currency
                            ),
                            createSubTotalPricesSection(
                                driverTotalFare = driverRideModel.miscFees,
                                fareSectionType = FareSectionType.MiscFees,
                                styleType = SubTotalStyle.Bottom,
                                currency = currency
                            ),
                            createSubTotalPricesSection(
                                driverTotalFare = driverRideModel.reserves,
                                fareSectionType = FareSectionType.Reserves,
                                styleType = SubTotalStyle.Bottom,
                                currency = currency
                            )
                        )

                        ReceiptDetailItem(
                            sectionList = subTotalPricesSection,
                            detailType = DetailType.AvailableForCashOut,
                            totalAmount = totalWithReserves.getFormattedFare(currency),
                            currency = currency,
                            regions = regions
                        )
                    }

                    DetailType.CreditToBalance -> {
                        // The credit item shows only the two group totals, each as a single line
                        // labelled by section type. It leaves out the individual fare items and
                        // the reserves.
                        val onlyPricesReceiptSection =
                            ReceiptDetailItem.DetailSection.OnlyPricesSection(
                                displayName = "",
                                prices = listOf(
                                    PriceItem(
                                        PriceItem.PriceLabel.SectionLabel(FareSectionType.NetEarnings),
                                        (driverRideModel.netEarnings?.totalFare ?: 0.0).getFormattedFare(currency)
                                    ),
                                    PriceItem(
                                        PriceItem.PriceLabel.SectionLabel(FareSectionType.MiscFees),
                                        (driverRideModel.miscFees?.totalFare ?: 0.0).getFormattedFare(currency)
                                    )
                                )
                            )

                        ReceiptDetailItem(
                            sectionList = listOf(onlyPricesReceiptSection),
                            detailType = DetailType.CreditToBalance,
                            totalAmount = totalWithoutReserves.getFormattedFare(currency),
                            currency = currency,
                            regions = regions
                        )
                    }

                    // Colorado-only types are skipped by returning from the lambda before add.
                    DetailType.FareBreakdown, DetailType.BalanceBreakdown, DetailType.EstimatedDriverEarnings -> {
                        return@forEach
                    }
                }
            )
        }
    }
}

/**
 * Converts one fare group into a section. Each fare item becomes a PriceItem, in source order,
 * with its displayName as a text label and its fare formatted in the given currency.
 */
private fun createSubTotalPricesSection(
    driverTotalFare: DriverTotalFare?,
    fareSectionType: FareSectionType,
    styleType: SubTotalStyle,
    currency: Currency,
    subTotalTitle: String = "",
): ReceiptDetailItem.DetailSection.SubTotalPricesSection {
    // A null group or null fareItems gives an empty price list, while the subtotal below still
    // shows a formatted 0.0.
    val netEarningFareBreakdowns = driverTotalFare?.fareItems.orEmpty()
    val netEarningPriceScrItems = buildList {
        netEarningFareBreakdowns.forEach {
            this@buildList.add(
                PriceItem(
                    PriceItem.PriceLabel.TextLabel(it.displayName),
                    it.fare.getFormattedFare(currency)
                )
            )
        }
    }

    return ReceiptDetailItem.DetailSection.SubTotalPricesSection(
        displayName = subTotalTitle,
        prices = netEarningPriceScrItems,
        sectionType = fareSectionType,
        subTotalStyle = styleType,
        subTotal = (driverTotalFare?.totalFare ?: 0.0).getFormattedFare(currency)
    )
}

/**
 * Formats the amount with the currency's decimal pattern, or with SGD's pattern when currency is
 * null. The separator symbols come from the currency's locale: the pattern decides the digits and
 * rounding, and the symbols decide which characters mark decimals and grouping.
 */
fun Double.getFormattedFare(currency: Currency?): String {
    val fareString =
        (currency?.decimalFormatStr ?: Currency.SGD.decimalFormatStr).let {
            DecimalFormat(
                it,
                getDecimalFormatSymbolsFromLocale(currency.locale())
            ).format(this)
        }

    return fareString
}

/**
 * Picks a builder from the ride's region code. An empty showDetailTypes is replaced by that
 * region's default set before the list is built.
 */
fun getReceiptDetailList(
    ride: RideModel,
    showDetailTypes: List<DetailType> = emptyList()
): List<ReceiptDetailItem> {
    val model: RegionConfiguration? = ride.regionModel
    // A missing regionModel passes a null code to fromCode. Any result other than COLORADO or
    // SINGAPORE ends in the default branch.
    val region: Region? = Region.fromCode(model?.code)

    return when (region) {
        Region.COLORADO -> {
            getColoradoReceiptDetailList(
                driverRideModel = ride,
                regions = region,
                showDetailTypes = showDetailTypes.ifEmpty {
                    // The Colorado default lists the fare breakdown first, then the balance.
                    listOf(DetailType.FareBreakdown, DetailType.BalanceBreakdown)
                }
            )
        }

        Region.SINGAPORE -> {
            getSingaporeReceiptDetailList(
                driverRideModel = ride,
                regions = region,
                showDetailTypes = showDetailTypes.ifEmpty {
                    // The Singapore default lists cash-out first, then credit to balance.
                    listOf(DetailType.AvailableForCashOut, DetailType.CreditToBalance)
                }
            )
        }

        else -> {
            // The region, which may be null, is stored on the item as given, and showDetailTypes
            // is not passed on.
            getDefaultReceiptDetailList(ride, region)
        }
    }
}
