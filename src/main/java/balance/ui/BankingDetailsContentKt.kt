/*
 * Draws a bank-account summary strip: an optional bank logo, the bank name, the account number
 * with a verification badge, an optional outlined side button, and a divider underneath.
 * BankingDetailsContent reads everything from one BankingDetailsState and emits nothing when
 * isVisible is false. The logo comes from getBankIconResId, which picks one regional table by the
 * runtime type of bankProfileImage and maps each constant to a drawable id. The button's
 * visibility and label come from getSideButtonVisible, keyed on buttonStatus. Taps on the button
 * go straight to the caller's onClick.
 */
package balance.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balance2.BankCodeProvider
import app.balance2.BankName
import app.balance2.BankingDetailsState
import app.balance2.Bank
import app.balance2.PaymentProcessor
import app.balance2.RemittanceProvider
import app.balance2.SgBank
import app.balance2.ThBank
import app.theme.ColorPalette
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Stateless aside from the side button's remembered interaction source, so output depends only on
 * state and onClick.
 */
@Composable
fun BankingDetailsContent(
    state: BankingDetailsState,
    onClick: () -> Unit = {},
) {
    // Returning before any layout means the divider is skipped as well, not just the row.
    if (!state.isVisible) return

    val bankProfileImage = state.bankInformation.bankProfileImage

    // Null here has two causes: no profile image, or an image type that getBankIconResId does not
    // map. Either way the logo and its trailing spacer are left out.
    val bankIconResId = bankProfileImage?.let { getBankIconResId(it) }
    val bankName = state.bankInformation.bankName
    val accountNumber = state.bankInformation.accountNumber
    val buttonStatus = state.buttonStatus

    // When the button is hidden the label is an empty string and is never shown.
    val (sideButtonVisible, sideButtonText) = getSideButtonVisible(buttonStatus)

    // Only the top padding depends on marginType (Medium gives 20dp, Small gives 6dp). The other
    // three sides stay at 20dp.
    val marginTop = when (state.marginType) {
        BankingDetailsState.MarginType.Medium -> 20.dp
        BankingDetailsState.MarginType.Small -> 6.dp
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ColorPalette.gray100)
                .padding(start = 20.dp, top = marginTop, end = 20.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The 10dp spacer sits inside this block so it disappears with the logo, and the text
            // starts flush at the padding edge.
            bankIconResId?.let { resId ->
                Image(
                    painter = painterResource(resId),
                    contentDescription = "bank icon",
                    modifier = Modifier
                        .border(
                            width = 2.dp,
                            color = ColorPalette.gray300,
                            shape = CircleShape
                        )
                        .size(38.dp)
                        .clip(CircleShape)
                )
                Spacer(modifier = Modifier.width(10.dp))
            }

            // weight(1f) gives this column all width the logo and button leave over, which keeps
            // the button pinned to the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = bankName,
                    color = ColorPalette.gray600,
                    style = tadaTextStyle.label4.bold
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = accountNumber,
                        color = ColorPalette.black,
                        style = tadaTextStyle.label2.bold
                    )
                    // The badge receives the same buttonStatus that drives the side button, so
                    // both always reflect one status value.
                    VerificationBadge(buttonStatus)
                }
            }

            // This 4dp gap stays even when the button is hidden.
            Spacer(modifier = Modifier.width(4.dp))

            if (sideButtonVisible) {
                SideButton(text = sideButtonText, onClick = onClick)
            }
        }

        // Placed in the outer Column, so it spans the full width under the gray row.
        HorizontalDivider(
            color = ColorPalette.gray300,
            thickness = 1.dp
        )
    }
}


/**
 * With no else branch the when must cover every PaymentProcessor value, so adding a constant will
 * not compile until it gets a drawable here.
 */
@DrawableRes
private fun getStripeIconResId(company: PaymentProcessor) = when (company) {
    PaymentProcessor.STRIPE -> R.drawable.stripe
}

/**
 * The drawable is chosen by the type of the value, not by its constant name. For example,
 * SgBank.DBS maps to singapore_dbs while Bank.DBS maps to hongkong_dbs. Any BankCodeProvider that
 * is none of the five checked types returns null, which hides the logo.
 */
@DrawableRes
private fun getBankIconResId(bank: BankCodeProvider): Int? {
    return when (bank) {
        is PaymentProcessor -> getStripeIconResId(bank)
        is SgBank -> getSingaporeBankIconResId(bank)
        is Bank -> getHongKongBankIconResId(bank)
        is BankName -> getVietnamBankIconResId(bank)
        is ThBank -> getThailandBankIconResId(bank)
        is RemittanceProvider -> getCambodiaBankIconResId(bank)
        else -> null
    }
}

/**
 * Bank values map to Hong Kong drawables. The when is exhaustive with no else branch, so each new
 * constant needs a row.
 */
@DrawableRes
private fun getHongKongBankIconResId(bank: Bank) = when (bank) {
    Bank.BEA -> R.drawable.hongkong_bea
    Bank.BCCL -> R.drawable.hongkong_bccl
    Bank.CCBC -> R.drawable.hongkong_ccbc
    Bank.BOC -> R.drawable.hongkong_boc
    Bank.CHBANK -> R.drawable.hongkong_chbank
    Bank.CITIBANK -> R.drawable.hongkong_citibank
    Bank.CITIC -> R.drawable.hongkong_citic
    Bank.DAHSING -> R.drawable.hongkong_dahsing
    Bank.DBS -> R.drawable.hongkong_dbs
    Bank.ICBC -> R.drawable.hongkong_icbc
    Bank.FUBON -> R.drawable.hongkong_fubon
    Bank.HSB -> R.drawable.hongkong_hsb
    Bank.HSBC -> R.drawable.hongkong_hsbc
    Bank.MOX -> R.drawable.hongkong_mox
    Bank.NCB -> R.drawable.hongkong_ncb
    Bank.OCBC -> R.drawable.hongkong_ocbc
    Bank.SCB -> R.drawable.hongkong_scb
    Bank.STANCHART -> R.drawable.hongkong_stanchart
    Bank.WLB -> R.drawable.hongkong_wlb
}

/**
 * RemittanceProvider values map to Cambodia drawables, exhaustively.
 */
@DrawableRes
private fun getCambodiaBankIconResId(company: RemittanceProvider) = when (company) {
    RemittanceProvider.WING -> R.drawable.cambodia_wing
    RemittanceProvider.ABA -> R.drawable.cambodia_aba
    RemittanceProvider.CHIPMONG -> R.drawable.cambodia_chipmong
    RemittanceProvider.SHINHAN -> R.drawable.cambodia_shinhan
}

/**
 * SgBank values map to Singapore drawables. Like the other tables there is no fallback, so the
 * compiler flags unmapped constants.
 */
@DrawableRes
private fun getSingaporeBankIconResId(bank: SgBank) = when (bank) {
    SgBank.CIMB -> R.drawable.singapore_cimb
    SgBank.CITI -> R.drawable.singapore_citi
    SgBank.CITI_LIMITED -> R.drawable.singapore_citi_limited
    SgBank.DBS -> R.drawable.singapore_dbs
    SgBank.HSBC -> R.drawable.singapore_hsbc
    SgBank.MAYBANK -> R.drawable.singapore_maybank
    SgBank.OCBC -> R.drawable.singapore_ocbc
    SgBank.POSB -> R.drawable.singapore_posb
    SgBank.RHB_BANK -> R.drawable.singapore_rhb_bank
    SgBank.STANCHART -> R.drawable.singapore_stanchart
    SgBank.UOB -> R.drawable.singapore_uob
}

@Composable
private fun getSideButtonVisible(status: BankingDetailsState.ButtonStatus?): Pair<Boolean, String> {
    return when (status) {
        null -> Pair(false, "")
        BankingDetailsState.ButtonStatus.IDLE,
        BankingDetailsState.ButtonStatus.REJECTED -> Pair(true, stringResource(R.string.card_registration))

        BankingDetailsState.ButtonStatus.APPROVED -> Pair(
            true,
            stringResource(R.string.change_registered_bank)
        )

        BankingDetailsState.ButtonStatus.IN_REVIEW -> Pair(false, "")
    }
}

/**
 * ThBank values map to Thailand drawables. HSBC is the one entry without a thailand_ prefix.
 */
@DrawableRes
private fun getThailandBankIconResId(bank: ThBank) = when (bank) {
    ThBank.ANZ -> R.drawable.thailand_anz
    ThBank.BAAC -> R.drawable.thailand_baac
    ThBank.BAY -> R.drawable.thailand_bay
    ThBank.BBL -> R.drawable.thailand_bbl
    ThBank.BNPP -> R.drawable.thailand_bnpp
    ThBank.BOC -> R.drawable.thailand_boc
    ThBank.BOFA -> R.drawable.thailand_bofa
    ThBank.CIMBT -> R.drawable.thailand_cimbt
    ThBank.CITI -> R.drawable.thailand_citi
    ThBank.DBBK -> R.drawable.thailand_dbbk
    ThBank.GHB -> R.drawable.thailand_ghb
    ThBank.GSB -> R.drawable.thailand_gsb
    // Same drawable as the Vietnamese HSBC entry
    ThBank.HSBC -> R.drawable.hsbc_logo
    ThBank.ICBCT -> R.drawable.thailand_icbct
    ThBank.ISBT -> R.drawable.thailand_isbt
    ThBank.JPMCB -> R.drawable.thailand_jpmcb
    ThBank.KBANK -> R.drawable.thailand_kbank
    ThBank.KK -> R.drawable.thailand_kk
    ThBank.KTB -> R.drawable.thailand_ktb
    ThBank.LHBANK -> R.drawable.thailand_lhbank
    ThBank.MEGA -> R.drawable.thailand_mega
    ThBank.MIZUHO -> R.drawable.thailand_mizuho
    ThBank.RBS -> R.drawable.thailand_rbs
    ThBank.SCB -> R.drawable.thailand_scb
    ThBank.SCBT -> R.drawable.thailand_scbt
    ThBank.SMBC -> R.drawable.thailand_smbc
    ThBank.SMTB -> R.drawable.thailand_smtb
    ThBank.TCRB -> R.drawable.thailand_tcrb
    ThBank.TISCO -> R.drawable.thailand_tisco
    ThBank.TTB -> R.drawable.thailand_ttb
    ThBank.UOBT -> R.drawable.thailand_uobt
}

/**
 * BankName values map to Vietnam drawables. These resource names carry no country prefix, unlike
 * the other regional tables.
 */
@DrawableRes
private fun getVietnamBankIconResId(bank: BankName) = when (bank) {
    BankName.ABBANK -> R.drawable.abbank_logo
    BankName.ACB -> R.drawable.acb_logo
    BankName.AGRIBANK -> R.drawable.agribank_logo
    BankName.BAC_A_BANK -> R.drawable.bac_a_bank_logo
    BankName.BIDV -> R.drawable.bidv_logo
    BankName.BAN_VIET_BANK -> R.drawable.ban_viet_bank_logo
    BankName.TIMO -> R.drawable.timo_logo
    BankName.CAKE -> R.drawable.cake_logo
    BankName.CIMB -> R.drawable.cimb_logo
    BankName.CITIBANK_VIETNAM -> R.drawable.citibank_vietnam_logo
    BankName.DONGA_BANK -> R.drawable.donga_bank_logo
    BankName.EXIMBANK -> R.drawable.eximbank_logo
    BankName.GP_BANK -> R.drawable.gp_bank_logo
    BankName.HDBANK -> R.drawable.hdbank
    BankName.HSBC_VIETNAM -> R.drawable.hsbc_logo
    BankName.KIENLONGBANK -> R.drawable.kienlongbank_logo
    BankName.LPBANK -> R.drawable.lpbank_logo
    BankName.MARITIME -> R.drawable.maritime_bank_logo
    BankName.MB_BANK -> R.drawable.mb_bank_logo
    BankName.NAM_A_BANK -> R.drawable.nam_a_bank_logo
    BankName.OCB -> R.drawable.ocb_logo
    BankName.OCEAN_BANK -> R.drawable.ocean_bank_logo
    BankName.PGBANK -> R.drawable.pgbank_logo
    BankName.PVCOMBANK -> R.drawable.pvcombank_logo
    BankName.SAIGON_HANOI_SHB -> R.drawable.saigon_hanoi_shb_logo
    BankName.SAIGONBANK -> R.drawable.saigonbank_logo
    BankName.SCB -> R.drawable.scb_logo
    BankName.SEABANK -> R.drawable.seabank_logo
    BankName.TECHCOMBANK -> R.drawable.techcombank_logo
    BankName.TP_BANK -> R.drawable.tp_bank_logo
    BankName.SACOMBANK -> R.drawable.sacombank_logo
    BankName.SHINHAN_BANK -> R.drawable.shinhan_bank_logo
    BankName.STANDARD_CHARTERED -> R.drawable.standard_chartered_logo
    BankName.UBANK -> R.drawable.ubank_logo
    BankName.UMEE -> R.drawable.umee_logo
    BankName.VIB -> R.drawable.vib_logo
    BankName.VIETBANK -> R.drawable.vietbank_logo
    BankName.VIETCOMBANK -> R.drawable.vietcombank_logo
    BankName.VIETINBANK -> R.drawable.vietinbank_logo
    BankName.VP_BANK -> R.drawable.vp_bank_logo
}

/**
 * An outlined, fixed-height 36dp button with a single line of text and a ripple on press.
 */
@Composable
private fun SideButton(text: String, onClick: () -> Unit) {
    // Remembered so the same interaction source, and any ripple in progress, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before padding, so the whole bordered 36dp area, padding included, responds
    // to taps.
    Row(
        modifier = Modifier
            .border(
                width = 1.dp, color = Color(0xFF9DA0A4), shape = RoundedCornerShape(6.dp)
            )
            .height(36.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .padding(vertical = 8.dp, horizontal = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label keeps its natural width. Together with the weighted middle column this decides
        // how much room the bank name and account number get.
        Text(
            text = text,
            color = ColorPalette.black,
            style = tadaTextStyle.paragraph3.regular,
        )
    }
}
