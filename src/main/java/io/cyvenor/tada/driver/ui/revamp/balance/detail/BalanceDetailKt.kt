/*
 * Renders the receipt screen for one balance transaction from a BalanceDetailState, and defines
 * two sample states for it. BalanceDetailContent lays out the state from top to bottom: the
 * summary, then an optional ride or mission section, then the fare receipt. It reports user input
 * only through the onAction handler, as BalanceDetailEvent objects such as Back and RideDetail.
 * The sample states are plain top-level values built from preformatted amount strings. Nothing
 * here computes totals, so every subtotal and total is typed in and must be kept consistent by
 * hand.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import app.mvi.ActionHandler
import app.theme.gray200
import app.models.Currency
import app.models.Region
import app.receipt.BalanceMissionDetail
import app.receipt.BalanceRideDetail
import app.receipt.BalanceSummary
import app.receipt.DetailType
import app.receipt.FareSectionType
import app.receipt.PriceItem
import app.receipt.ReceiptDetailItem
import app.receipt.Receipt
import app.receipt.SubTotalStyle
import balance.usecase.PrioritizedText
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import app.designsystem.component.MvlLoadingBox
import price.NavIcon
import price.TopBar

/**
 * Singapore sample whose amounts are typed in, not computed. The NetEarnings rows sum to
 * 10.00+0.50+3.00+5.00+3.00+3.00+2.00+8.00 = 34.50, and the MiscFees rows to 2.00-37.00-0.50 =
 * -35.50. Adding Reserves of -1.79 gives the FareBreakdown total of -2.79. The CreditToBalance
 * item repeats the first two subtotals under section labels, 34.50-35.50 = -1.00, so changing one
 * row means editing every figure built on it.
 */
val testSgBalanceModel = BalanceDetailState(
  false,
  "SGD",
  amount = BalanceDetailState.AmountModel(
    "100.00",
    true
  ),
  contentList = listOf(
    PrioritizedText.ZeroFareText("10.00"),
    PrioritizedText.FareText("20.00"),
    PrioritizedText.StatusText(TransactionStatus.PENDING, TransactionType.RIDE),
    PrioritizedText.LowText("Banned"),
    PrioritizedText.InfoText("Cancellation Penalty"),
    PrioritizedText.FullIdText(
      "f22b06f0-4de4-4886-8d64-9875a7f68e5c",
      "full transaction Id"
    ),
    PrioritizedText.ErrorText("12-11-2024 10:10:10"),
    PrioritizedText.NoticeText("test Service Bank"),
    PrioritizedText.WarningText("123123123123"),
    PrioritizedText.TopPriorityText("test Account Name"),
    PrioritizedText.CriticalText("description description description description description description")
  ),
  isAppOrder = true,
  receiptDetailList = listOf(
    ReceiptDetailItem(
      sectionList = listOf(
        ReceiptDetailItem.DetailSection.SubTotalPricesSection(
          prices = listOf(
            PriceItem(PriceItem.PriceLabel.TextLabel("Ride Fare"), "10.00"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Driver Fare"), "0.50"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Waiting Time Fee"), "3.00"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Additional Stop"), "5.00"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Booking Fee"), "3.00"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Change of Destination Fee"), "3.00"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Booster Seat"), "2.00"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Pet Service Fee"), "8.00")
          ),
          sectionType = FareSectionType.NetEarnings,
          subTotalStyle = SubTotalStyle.Bottom,
          subTotal = "34.50",
        ),
        ReceiptDetailItem.DetailSection.SubTotalPricesSection(
          prices = listOf(
            PriceItem(PriceItem.PriceLabel.TextLabel("ERP Charges"), "2.00"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Cash Collected"), "-37.00"),
            PriceItem(
              PriceItem.PriceLabel.TextLabel("Driver Platform Fee"),
              "-0.50"
            )
          ),
          sectionType = FareSectionType.MiscFees,
          subTotalStyle = SubTotalStyle.Bottom,
          subTotal = "-35.50",
        ),
        ReceiptDetailItem.DetailSection.SubTotalPricesSection(
          prices = listOf(
            PriceItem(
              PriceItem.PriceLabel.TextLabel("Net Earnings(After FEDR) x Reserve %"),
              "-1.79"
            )
          ),
          sectionType = FareSectionType.Reserves,
          subTotalStyle = SubTotalStyle.Bottom,
          subTotal = "-1.79",
        )
      ),
      detailType = DetailType.FareBreakdown,
      totalAmount = "-2.79",
      currency = Currency.SGD,
      regions = Region.SINGAPORE
    ),
    ReceiptDetailItem(
      sectionList = listOf(
        ReceiptDetailItem.DetailSection.OnlyPricesSection(
          prices = listOf(
            PriceItem(
              PriceItem.PriceLabel.SectionLabel(FareSectionType.NetEarnings),
              "34.50",
            ),
            PriceItem(
              PriceItem.PriceLabel.SectionLabel(FareSectionType.MiscFees),
              "-35.50",
            )
          )
        )
      ),
      detailType = DetailType.CreditToBalance,
      totalAmount = "-1.00",
      currency = Currency.SGD,
      regions = Region.SINGAPORE
    )
  ),
  rideDetailModel = BalanceDetailState.RideDetailModel(
    rideId = "#123123123",
    date = "18/07/31 03:00-03:39",
    locationList = listOf(
      "3517 W. Gray St. Utica, Pennsylvania 57867",
      "Marina Bay Sands",
      "Example Group"
    ),
    region = RegionConfiguration.SINGAPORE,
    isTipTransaction = false
  ),
  missionDetailModel = null
)
/**
 * Sample in dong with whole-number amounts and no ZeroFareText or FareText entries. Its single
 * CreditToBalance item has no Reserves section: 30000+1000+3000+5000+3000+3000+2000+8000 = 55000
 * and 2000-60000-1000 = -59000, so the total is 55000-59000 = -4000.
 */
val testOtherBalanceModel = BalanceDetailState(
  false,
  "VND",
  amount = BalanceDetailState.AmountModel(
    "100000",
    true
  ),
  contentList = listOf(
    PrioritizedText.StatusText(TransactionStatus.PENDING, TransactionType.RIDE),
    PrioritizedText.LowText("Banned"),
    PrioritizedText.InfoText("Cancellation Penalty"),
    PrioritizedText.FullIdText(
      "f22b06f0-4de4-4886-8d64-9875a7f68e5c",
      "full transaction Id"
    ),
    PrioritizedText.ErrorText("12-11-2024 10:10:10"),
    PrioritizedText.NoticeText("test Service Bank"),
    PrioritizedText.WarningText("123123123123"),
    PrioritizedText.TopPriorityText("test Account Name"),
    PrioritizedText.CriticalText("description description description description description description")
  ),
  isAppOrder = true,
  receiptDetailList = listOf(
    ReceiptDetailItem(
      sectionList = listOf(
        ReceiptDetailItem.DetailSection.SubTotalPricesSection(
          prices = listOf(
            PriceItem(PriceItem.PriceLabel.TextLabel("Ride Fare"), "30000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Driver Fare"), "1000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Waiting Time Fee"), "3000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Additional Stop"), "5000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Booking Fee"), "3000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Change of Destination Fee"), "3000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Booster Seat"), "2000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Pet Service Fee"), "8000")
          ),
          sectionType = FareSectionType.NetEarnings,
          subTotalStyle = SubTotalStyle.Bottom,
          subTotal = "55000"
        ),
        ReceiptDetailItem.DetailSection.SubTotalPricesSection(
          prices = listOf(
            PriceItem(PriceItem.PriceLabel.TextLabel("ERP Charges"), "2000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Cash Collected"), "-60000"),
            PriceItem(PriceItem.PriceLabel.TextLabel("Driver Platform Fee"), "-1000")
          ),
          sectionType = FareSectionType.MiscFees,
          subTotalStyle = SubTotalStyle.Bottom,
          subTotal = "-59000"
        )
      ),
      detailType = DetailType.CreditToBalance,
      totalAmount = "-4000",
      currency = Currency.VND,
      regions = Region.SINGAPORE
    )
  ),
  rideDetailModel = BalanceDetailState.RideDetailModel(
    rideId = "#123123123",
    date = "18/07/31 03:00-03:39",
    locationList = listOf(
      "1 Example Street, District 1, Ho Chi Minh City",
      "Ho Chi Minh City Airport",
      "Example Group"
    ),
    region = RegionConfiguration.VIETNAM,
    isTipTransaction = false
  ),
  missionDetailModel = null
)

/**
 * Holds no state of its own: it draws only what model contains and sends every user action through
 * onAction, so the caller makes all state changes, such as clearing loading or leaving the screen.
 */
@Composable
fun BalanceDetailContent(
  model: BalanceDetailState,
  onAction: ActionHandler = ActionHandler,
) {
  // The whole scaffold is passed as content to MvlLoadingBox together with model.loading, so the
  // loading flag is handled there rather than by hiding parts of this layout.
  MvlLoadingBox(showLoading = model.loading) {
    // Status-bar insets are applied to the Scaffold itself, so the top bar starts below the status
    // bar; tapping its nav icon emits Back and does nothing else here.
    Scaffold(
      modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
      topBar = {
        TopBar(
          title = stringResource(R.string.label_receipt_details),
          navIcon = NavIcon.DefaultNavIcon(),
          onNavIconClick = { onAction(Back) },
        )
      },
    ) { paddingValues ->
      Spacer(modifier = Modifier.height(4.dp))
      // The Scaffold's paddingValues keep the column clear of the top bar. verticalScroll makes
      // the column the scroll container so a long receipt can run past the screen height, and
      // rememberScrollState keeps the offset across recompositions.
      Column(
        modifier = Modifier
          .padding(paddingValues)
          .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // The summary receives the whole state and the same onAction, so any event it raises goes
        // to the same handler as Back and RideDetail.
        BalanceSummary(
          model = model,
          onAction = onAction
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The thick divider appears only when there is a ride or mission section to separate from
        // the summary. When both are null, the receipt check below also fails, leaving the summary
        // alone on screen.
        if (model.rideDetailModel != null || model.missionDetailModel != null) {
          HorizontalDivider(thickness = 8.dp, color = gray200)
          // Ride detail wins when both models are set; the mission section is shown only when
          // rideDetailModel is null. Clicking the ride block emits the RideDetail object, which
          // carries no ride data.
          if (model.rideDetailModel != null) {
            BalanceRideDetail(
              model = model.rideDetailModel!!,
              onClickRideDetail = { onAction(RideDetail) }
            )
          } else if (model.missionDetailModel != null) {
            BalanceMissionDetail(
              model = model.missionDetailModel
            )
          }
        }
        // The ?. yields null when rideDetailModel is null, and null == false is false, so
        // mission-only and detail-less states never show the receipt. For a ride, the receipt
        // shows only when isTipTransaction is false: both samples show it, but a tip ride would
        // not.
        if (model.rideDetailModel?.isTipTransaction == false) {
          // Receipt gets the whole receiptDetailList, one ReceiptDetailItem per block, such as
          // FareBreakdown then CreditToBalance in the Singapore sample; the second argument is
          // passed as null.
          Receipt(
            model.receiptDetailList,
            null,
          )
          // This bottom space sits inside the receipt branch, so it is added only when the receipt
          // is shown.
          Spacer(modifier = Modifier.height(100.dp))
        }
      }
    }
  }
}
