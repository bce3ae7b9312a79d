/*
 * Builds localized bank names and selectable bank lists for each region, with every region tied to
 * one bank enum. Per-enum extension functions map each constant to a string resource and read it
 * through AppResources. getBankList turns all constants of the region's enum into name and code
 * pairs, while getBankDisplayName resolves a single code through that enum's fromCode. The Context
 * overloads wrap the context in a new AppResources and delegate, so both entry points share the
 * same lookups and fallbacks.
 */
package app.bank.display

import android.content.Context
import app.bank.model.HongKongBank
import app.bank.model.SingaporeBank
import app.bank.model.StripePaymentMethod
import app.bank.model.ThaiBank
import app.bank.model.TransferBank
import app.bank.model.VietnamBank
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * Delegates to the AppResources overload below, so an unknown code or an unsupported region yields
 * "" here as well.
 */
fun getBankDisplayName(context: Context, code: String, region: RegionConfiguration): String {
    return getBankDisplayName(AppResources(context), code, region)
}

/**
 * Builds a fresh AppResources from the context on each call and delegates, so the result follows
 * that context's resources.
 */
fun getBankList(region: RegionConfiguration?, context: Context): List<BankNameCode> {
    return getBankList(region, AppResources(context))
}

/**
 * The when is an expression over the enum, so it must cover every constant; adding a VietnamBank
 * value won't compile until it gets a resource here.
 */
fun VietnamBank.toBankCodeDisplayName(resourceProvider: AppResources): String {
    val resId = when (this) {
        VietnamBank.VIETCOMBANK -> R.string.bankNameVCCB
        VietnamBank.TECHCOMBANK -> R.string.bankNameTCCB
        VietnamBank.BIDV -> R.string.bankNameBIDV
        VietnamBank.VIETINBANK -> R.string.bankNameIVB
        VietnamBank.SACOMBANK -> R.string.bankNameSBEB
        VietnamBank.ABBANK -> R.string.bankNameABB
        VietnamBank.ACB -> R.string.bankNameACB
        VietnamBank.AGRIBANK -> R.string.bankNameAGB
        VietnamBank.BAC_A_BANK -> R.string.bankNameNHTMCPCBAVN
        VietnamBank.BAN_VIET_BANK -> R.string.bankNameNHTMCPBVB
        VietnamBank.TIMO -> R.string.bankNameTimo
        VietnamBank.CAKE -> R.string.bankNameCake
        // The same resource is also used for SingaporeBank.CIMB, so editing it changes the name in
        // both regions.
        VietnamBank.CIMB -> R.string.bankNameCIMBB
        VietnamBank.CITIBANK_VIETNAM -> R.string.bankNameCitibank
        VietnamBank.DONGA_BANK -> R.string.bankNameDAB
        VietnamBank.EXIMBANK -> R.string.bankNameEIB
        VietnamBank.GP_BANK -> R.string.bankNameGPB
        VietnamBank.HDBANK -> R.string.bankNameHB
        VietnamBank.HSBC_VIETNAM -> R.string.bankNameHSBCV
        VietnamBank.KIENLONGBANK -> R.string.bankNameKLB
        VietnamBank.LPBANK -> R.string.bankNameLPB
        VietnamBank.MARITIME -> R.string.bankNameMTHB
        VietnamBank.MB_BANK -> R.string.bankNameMB
        VietnamBank.NAM_A_BANK -> R.string.bankNameNAB
        VietnamBank.OCEAN_BANK -> R.string.bankNameOJB
        VietnamBank.OCB -> R.string.bankNameOCB
        VietnamBank.PGBANK -> R.string.bankNamePGB
        VietnamBank.PVCOMBANK -> R.string.bankNamePCOMB
        VietnamBank.SAIGONBANK -> R.string.bankNameSGB
        VietnamBank.SCB -> R.string.bankNameSCB
        VietnamBank.STANDARD_CHARTERED -> R.string.bankNameSCBank
        VietnamBank.SEABANK -> R.string.bankNameSEAB
        VietnamBank.SAIGON_HANOI_SHB -> R.string.bankNameSHB
        VietnamBank.SHINHAN_BANK -> R.string.bankNameSHI
        VietnamBank.UBANK -> R.string.bankNameUBank
        VietnamBank.UMEE -> R.string.bankNameUmee
        VietnamBank.VIB -> R.string.bankNameVIB
        VietnamBank.VIETBANK -> R.string.bankNameVB
        VietnamBank.VP_BANK -> R.string.bankNameVPB
        VietnamBank.TP_BANK -> R.string.bankNameTUNGHAIBAN
    }
    // The resource is read at call time, so the text follows the locale behind resourceProvider,
    // not any value stored on the enum.
    return resourceProvider.getString(resId)
}

/**
 * Lists the region's banks in the declaration order of the enum's entries, each paired with that
 * constant's code.
 */
fun getBankList(
    region: RegionConfiguration?,
    resourceProvider: AppResources,
): List<BankNameCode> {
    // The when must be exhaustive over the nullable region, so a new RegionConfiguration value
    // must be assigned a list here before this compiles.
    val bankNames = when (region) {
        RegionConfiguration.VIETNAM ->
            VietnamBank.entries.map { bank ->
                BankNameCode(name = bank.toBankCodeDisplayName(resourceProvider), code = bank.code)
            }
        RegionConfiguration.CAMBODIA ->
            TransferBank.entries.map { bank ->
                BankNameCode(name = bank.toBankCodeDisplayName(resourceProvider), code = bank.code)
            }
        RegionConfiguration.THAILAND ->
            ThaiBank.entries.map { bank ->
                BankNameCode(name = bank.toBankCodeDisplayName(resourceProvider), code = bank.code)
            }
        RegionConfiguration.HONGKONG ->
            HongKongBank.entries.map { bank ->
                BankNameCode(name = bank.toBankCodeDisplayName(resourceProvider), code = bank.code)
            }
        // No region, Colorado and Singapore all list the Singapore banks.
        null,
        RegionConfiguration.COLORADO,
        RegionConfiguration.SINGAPORE,
        ->
            SingaporeBank.entries.map { bank ->
                BankNameCode(name = bank.toBankCodeDisplayName(resourceProvider), code = bank.code)
            }
        // These regions have no bank enum here, so their list is empty and the filter below leaves
        // it empty.
        RegionConfiguration.ETHIOPIA,
        RegionConfiguration.INDONESIA,
        -> emptyList()
    }
    // Drops any entry whose code is empty, so a constant with an empty code never appears as a
    // choice even though it still gets a display name.
    return bankNames.filter { it.code.isNotEmpty() }
}

/**
 * Unlike getBankList, the region is non-null here, and Colorado codes are resolved through
 * StripePaymentMethod rather than the Singapore banks that getBankList offers for that region.
 */
fun getBankDisplayName(
    resourceProvider: AppResources,
    code: String,
    region: RegionConfiguration,
): String {
    // Each branch returns "" when fromCode yields null, so callers get an empty name rather than
    // null for an unmatched code. For example, a Thai code looked up under HONGKONG is resolved
    // only by HongKongBank.fromCode.
    return when (region) {
        RegionConfiguration.VIETNAM ->
            VietnamBank.fromCode(code)?.toBankCodeDisplayName(resourceProvider) ?: ""
        RegionConfiguration.CAMBODIA ->
            TransferBank.fromCode(code)?.toBankCodeDisplayName(resourceProvider) ?: ""
        RegionConfiguration.COLORADO ->
            StripePaymentMethod.fromCode(code)?.toBankCodeDisplayName(resourceProvider) ?: ""
        RegionConfiguration.SINGAPORE ->
            SingaporeBank.fromCode(code)?.toBankCodeDisplayName(resourceProvider) ?: ""
        RegionConfiguration.THAILAND ->
            ThaiBank.fromCode(code)?.toBankCodeDisplayName(resourceProvider) ?: ""
        RegionConfiguration.HONGKONG ->
            HongKongBank.fromCode(code)?.toBankCodeDisplayName(resourceProvider) ?: ""
        // These regions resolve no code and always return "", matching the empty list getBankList
        // gives them.
        RegionConfiguration.ETHIOPIA,
        RegionConfiguration.INDONESIA,
        -> ""
    }
}

/**
 * Serves the CAMBODIA branches of both getBankList and getBankDisplayName, and like every mapper
 * here it must name each enum constant.
 */
fun TransferBank.toBankCodeDisplayName(resourceProvider: AppResources): String {
    val resId =
        when (this) {
            TransferBank.ABA -> R.string.bankNameABAb
            TransferBank.Wing -> R.string.bankNameWing
            TransferBank.Shinhan -> R.string.bankNameShinhan
            TransferBank.ChipMong -> R.string.bankNameChipMong
        }
    return resourceProvider.getString(resId)
}

/**
 * Serves the Singapore list, which getBankList also returns for a null region and for COLORADO,
 * and the SINGAPORE branch of getBankDisplayName.
 */
fun SingaporeBank.toBankCodeDisplayName(resourceProvider: AppResources): String {
    val resId =
        when (this) {
            SingaporeBank.POSB -> R.string.bankNamePOSB
            SingaporeBank.DBS -> R.string.bankNameDBS
            SingaporeBank.UOB -> R.string.bankNameUOB
            SingaporeBank.STANDARDCHARTERED -> R.string.bankNameSCBankb
            SingaporeBank.CITIBANKLIMITED -> R.string.bankNameCitibankLimited
            SingaporeBank.MAY -> R.string.bankNameMayBank
            SingaporeBank.OCBC -> R.string.bankNameOCBC
            SingaporeBank.HSBC -> R.string.bankNameHSBC
            SingaporeBank.CITIBANK -> R.string.bankNameCitibankb
            SingaporeBank.RHB -> R.string.bankNameRHB
            // Shares its resource with VietnamBank.CIMB, so the displayed text is the same in both
            // regions.
            SingaporeBank.CIMB -> R.string.bankNameCIMBB
        }
    return resourceProvider.getString(resId)
}

/**
 * Serves the THAILAND branches of both getBankList and getBankDisplayName.
 */
fun ThaiBank.toBankCodeDisplayName(resourceProvider: AppResources): String {
    val resId =
        when (this) {
            ThaiBank.KBANK -> R.string.bankNameKBANK
            ThaiBank.BBL -> R.string.bankNameBBL
            ThaiBank.KTB -> R.string.bankNameKTB
            ThaiBank.BAY -> R.string.bankNameBAY
            ThaiBank.SCB -> R.string.bankNameSCBThai
            ThaiBank.TTB -> R.string.bankNameTTB
            ThaiBank.CIMBT -> R.string.bankNameCIMBT
            ThaiBank.GSB -> R.string.bankNameGSB
            ThaiBank.UOBT -> R.string.bankNameUOBT
            ThaiBank.LHBANK -> R.string.bankNameLHBANK
            ThaiBank.SCBT -> R.string.bankNameSCBT
            ThaiBank.CITI -> R.string.bankNameCITI
            ThaiBank.BAAC -> R.string.bankNameBAAC
            ThaiBank.MIZUHO -> R.string.bankNameMIZUHO
            ThaiBank.ISBT -> R.string.bankNameISBT
            ThaiBank.TISCO -> R.string.bankNameTISCO
            ThaiBank.KK -> R.string.bankNameKK
            ThaiBank.GHB -> R.string.bankNameGHB
            ThaiBank.DBBK -> R.string.bankNameDBBK
            ThaiBank.ICBCT -> R.string.bankNameICBCT
            ThaiBank.SMBC -> R.string.bankNameSMBC
            ThaiBank.SMTB -> R.string.bankNameSMTB
            ThaiBank.TCRB -> R.string.bankNameTCRB
            ThaiBank.BNPP -> R.string.bankNameBNPP
            ThaiBank.ANZ -> R.string.bankNameANZ
            ThaiBank.BOC -> R.string.bankNameBOCb
            ThaiBank.BOFA -> R.string.bankNameBOFA
            ThaiBank.MEGA -> R.string.bankNameMEGA
            ThaiBank.JPMCB -> R.string.bankNameJPMCB
            ThaiBank.RBS -> R.string.bankNameRBS
            // Uses the same resource as SingaporeBank.HSBC, so editing that string changes the
            // name in both regions.
            ThaiBank.HSBC -> R.string.bankNameHSBC
        }
    return resourceProvider.getString(resId)
}

/**
 * Serves the HONGKONG branches; several constants use resources kept apart from those of
 * same-named banks in other regions.
 */
fun HongKongBank.toBankCodeDisplayName(resourceProvider: AppResources): String {
    val resId =
        when (this) {
            HongKongBank.STANCHART -> R.string.bankNameStandardChartered
            HongKongBank.HSBC -> R.string.bankNameHSBCHK
            HongKongBank.CCBC -> R.string.bankNameCCBC
            HongKongBank.BOC -> R.string.bankNameBOCHK
            HongKongBank.BEA -> R.string.bankNameBEA
            HongKongBank.DBS -> R.string.bankNameDBSHK
            HongKongBank.HSB -> R.string.bankNameHangSengBank
            HongKongBank.SCB -> R.string.bankNameStandardCharteredHK
            HongKongBank.OCBC -> R.string.bankNameOCBCWingHang
            HongKongBank.DAHSING -> R.string.bankNameDahSing
            HongKongBank.CHBANK -> R.string.bankNameChiyuBank
            HongKongBank.NCB -> R.string.bankNameNongChongKong
            HongKongBank.ICBC -> R.string.bankNameICBCAsia
            HongKongBank.CITIBANK -> R.string.bankNameCitibankHK
            HongKongBank.BCCL -> R.string.bankNameBaoshangBankLtd
            HongKongBank.MOX -> R.string.bankNameMOX
            HongKongBank.CITIC -> R.string.bankNameCITICHK
            HongKongBank.WLB -> R.string.bankNameWingLungBank
            HongKongBank.FUBON -> R.string.bankNameBankOfChinaFU
        }
    return resourceProvider.getString(resId)
}

/**
 * Only getBankDisplayName reaches this mapper, under COLORADO, because getBankList never lists
 * StripePaymentMethod entries.
 */
fun StripePaymentMethod.toBankCodeDisplayName(resourceProvider: AppResources): String {
    val resId =
        when (this) {
            StripePaymentMethod.STRIPE -> R.string.bankNameStripe
        }
    return resourceProvider.getString(resId)
}
