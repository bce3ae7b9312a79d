/*
 * Describes each notice popup as a fixed bundle: a symbol, string resource ids for title, content
 * and button, and an optional contact text. Each subclass fixes these values in its superclass
 * call, so a renderer can read the same five base properties from any notice. Only the text
 * symbol, the brand-based titles and the contact text vary per instance. Two variants hold their
 * own title and content strings instead of resource ids and leave titleText and contentText null.
 * Brand-based titles are picked once, when the object is built.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.ui.getBrandType
import app.models.CarBrand

/**
 * Every base property defaults to null. A null id or csMailText means that part is not supplied,
 * as with ContactNotice's button and PenaltyNotice's contact text.
 */
sealed class NoticeContent(
    val symbol: NoticeSymbol? = null,
    val titleText: Int? = null,
    val contentText: Int? = null,
    val buttonText: Int? = null,
    val csMailText: String? = null,
) {
    /**
     * Either free text or one of two fixed drawables; the drawable variants are singletons whose
     * resId is a compile-time constant.
     */
    sealed class NoticeSymbol {
        /**
         * The only symbol built per instance; InProgressNotice fills it from its inProgressText.
         */
        class TextSymbol(val text: String) : NoticeSymbol()

        object ResourceSymbol : NoticeSymbol() {
            const val resId = R.drawable.receiving_attention
        }

        object ImageSymbol : NoticeSymbol() {
            const val resId = R.drawable.receiving_popup_image
        }
    }

    /**
     * Keeps the penalty reason and report-visibility flag as its own properties, while every base
     * field is fixed and no contact text is passed.
     */
    class PenaltyNotice(
        val penaltyReason: String?,
        val isSubmitReportVisible: Boolean,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            titleText = R.string.penalty_expire_dialog_title,
            contentText = R.string.penalty_expire_dialog_content,
            buttonText = R.string.penalty_expire_dialog_api_limit_btn_text,
            csMailText = null,
        )

    /**
     * The only variant with no button text resource; its contact text comes from the caller.
     */
    class ContactNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            titleText = R.string.coct_popup_title,
            contentText = R.string.coct_popup_content_noti,
            buttonText = null,
            csMailText = csMailText,
        )

    /**
     * Passes neither titleText nor contentText, so both stay null and the title and content
     * strings carry the text instead; its button text matches PenaltyNotice.
     */
    class TitleContentNotice(
        val title: String,
        val content: String,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            buttonText = R.string.penalty_expire_dialog_api_limit_btn_text,
        )

    class TitleNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            titleText = R.string.go_online_popup_text_title,
            contentText = R.string.go_online_popup_text,
            buttonText = R.string.common_ok,
            csMailText = csMailText,
        )

    /**
     * The symbol is built from the caller's inProgressText instead of a drawable.
     */
    class InProgressNotice(
        inProgressText: String,
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.TextSymbol(inProgressText),
            titleText = R.string.copr_eligibility_criteria_popup_title,
            contentText = R.string.copr_eligibility_criteria_popup_content_noti,
            buttonText = R.string.copr_popup_tco_btn_text,
            csMailText = csMailText,
        )

    class ReportNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            titleText = R.string.copr_eligibility_criteria_after_finshing_popup_title,
            contentText = R.string.copr_eligibility_criteria_after_finshing_popup_content_noti,
            buttonText = R.string.copr_eligibility_criteria_btn_text,
            csMailText = csMailText,
        )

    class ShortNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            titleText = R.string.copr_eligibility_criteria_monthly_complete_popup_title,
            contentText = R.string.copr_eligibility_criteria_monthly_complete_popup_conent_one_noti,
            buttonText = R.string.copr_popup_tco_btn_text,
            csMailText = csMailText,
        )

    /**
     * The title depends on getBrandType() at construction: Tada and Coop each get their own
     * resource, while symbol, content and button stay fixed.
     */
    class BrandTitleNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            titleText =
                when (getBrandType()) {
                    CarBrand.Tada -> R.string.tada_monthly_amount_installment_popup_title

                    CarBrand.Coop -> R.string.coop_next_delivery_congratulations_popup_title
                },
            contentText = R.string.copr_eligibility_criteria_monthly_complete_popup_title_noti,
            buttonText = R.string.common_ok,
            csMailText = csMailText,
        )

    /**
     * Uses the same brand-chosen titles as BrandTitleNotice; only contentText differs.
     */
    class BrandContentNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            titleText =
                when (getBrandType()) {
                    CarBrand.Tada -> R.string.tada_monthly_amount_installment_popup_title

                    CarBrand.Coop -> R.string.coop_next_delivery_congratulations_popup_title
                },
            contentText = R.string.copr_eligibility_criteria_monthly_complete_popup_content,
            buttonText = R.string.common_ok,
            csMailText = csMailText,
        )

    /**
     * Like TitleContentNotice, it holds title and content strings directly, but its button uses
     * common_proceed.
     */
    class TitleContentAltNotice(
        val title: String,
        val content: String,
    ) : NoticeContent(
            symbol = NoticeSymbol.ResourceSymbol,
            buttonText = R.string.common_proceed,
        )

    /**
     * Uses the image symbol rather than the attention drawable used by most other notices.
     */
    class CsMailNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ImageSymbol,
            titleText = R.string.copr_eligibility_criteria_customer_inquiry_title,
            contentText = R.string.copr_eligibility_criteria_customer_inquiry_content_noti,
            buttonText = R.string.common_ok,
            csMailText = csMailText,
        )

    /**
     * Identical to CsMailNotice except for its content resource.
     */
    class CsMailAltNotice(
        csMailText: String?,
    ) : NoticeContent(
            symbol = NoticeSymbol.ImageSymbol,
            titleText = R.string.copr_eligibility_criteria_customer_inquiry_title,
            contentText = R.string.copr_eligibility_criteria_customer_noti_without_guide,
            buttonText = R.string.common_ok,
            csMailText = csMailText,
        )
}
