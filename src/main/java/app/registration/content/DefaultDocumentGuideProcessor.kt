/*
 * Fills a caller's LinearLayout with sample images, bullet descriptions or contact text for one
 * document's registration guide. Each builder first clears the target layout and then, if the
 * document is Approved or InReview, returns and leaves it empty. The "FromBank" entry points
 * forward to the plain builders, so they apply the same status rule. Click handlers return the
 * tapped image's URL to the caller.
 */
package app.registration.content

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import app.bank.display.BulletListBuilder
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registration.SampleImageView
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * Default processor, chosen for regions other than Cambodia and for non-Private Hong Kong drivers.
 */
class DefaultDocumentGuideProcessor(private val context: Context) : DocumentGuideProcessor {

    override fun addSampleImageListLayout(
        statusType: DocumentStatus2,
        itemList: List<SampleImageItem>,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit,
    ) {
        // 모든 레이아웃 삭제
        targetLayout.removeAllViews()

        // 승인 완료되었거나, 서류가 제출되서 심사를 기다리고 있다면 예시 이미지 표시하지 않음.
        if (listOf(DocumentStatus2.Approved, DocumentStatus2.InReview).contains(statusType)) return

        // Adds one SampleImageView per item, in list order; an empty list leaves the layout empty.
        itemList.forEachIndexed { index, item ->
            val sampleImageView = SampleImageView(context)
            // 문서 이름을 넣은 예시 이미지 제목 (string resource)
            val sampleImageTitle: String = context.getString(2131888785, context.getString(item.titleRes))

            // A 1-based number is appended to the title so images sharing a document title can be
            // told apart: index 0 becomes "<title> 1", index 1 becomes "<title> 2".
            sampleImageView.setViews(item.imageUrl, sampleImageTitle + " " + (index + 1))
            sampleImageView.setOnClickListener {
                onClick(item.imageUrl)
            }

            targetLayout.addView(sampleImageView)
        }

    }

    override fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit,
    ) {
        // 모든 레이아웃 삭제
        targetLayout.removeAllViews()

        // 승인 완료되었거나, 서류가 제출되서 심사를 기다리고 있다면 예시 이미지 표시하지 않음.
        if (listOf(DocumentStatus2.Approved, DocumentStatus2.InReview).contains(statusType)) return

        // Single-image variant: it uses the same title format with no number appended.
        val sampleImageView = SampleImageView(context)
        // 문서 이름을 넣은 예시 이미지 제목 (string resource)
        val sampleImageTitle = context.getString(2131888785, context.getString(titleRes))

        sampleImageView.setViews(imageUrl, sampleImageTitle)
        sampleImageView.setOnClickListener {
            onClick(imageUrl)
        }

        targetLayout.addView(sampleImageView)

    }

    override fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        titleTrailingRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit,
    ) {
        // 이 프로세서에서는 아무것도 하지 않음
    }

    /**
     * Delegates to addDescriptionLayout, so the description list is rendered as bullets here too.
     */
    override fun addDescriptionLayoutFromBank(
        statusType: DocumentStatus2,
        descriptionList: List<DocumentDescription>,
        targetLayout: LinearLayout,
    ) {
        addDescriptionLayout(statusType, descriptionList, targetLayout)
    }

    /**
     * Delegates to the three-argument-plus-callback overload, which also clears the layout and
     * skips Approved and InReview.
     */
    override fun addSampleImageLayoutFromBank(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit,
    ) {
        addSampleImageLayout(
            statusType,
            titleRes,
            imageUrl,
            targetLayout,
            onClick
        )
    }

    override fun addDescriptionLayout(
        statusType: DocumentStatus2,
        descriptionList: List<DocumentDescription>,
        targetLayout: LinearLayout,
    ) {
        // Clear
        targetLayout.removeAllViews()

        // 승인 완료되었거나, 서류가 제출되서 심사를 기다리고 있다면 설명 표시하지 않음.
        if (listOf(DocumentStatus2.Approved, DocumentStatus2.InReview).contains(statusType)) return

        // Both lists are mapped from descriptionList, so they have the same length and order, and
        // each text lines up with its own bulleted flag.
        BulletListBuilder.addBulletSpanItemsWithStrings(
            context,
            targetLayout,
            descriptionList.map { it.description },
            descriptionList.map { it.bulleted },
            2131099704 // resource id
        )
    }

    override fun addContactDescriptionLayout(
        contactDescription: ContactDescription,
        targetLayout: LinearLayout
    ) {
        // Only EmailDescription is drawn. Any other description returns before removeAllViews, so
        // views already in the layout stay there.
        when (contactDescription) {
            is ContactDescription.EmailDescription -> {

                targetLayout.apply {
                    removeAllViews()
                    addView(TextView(context).apply {
                        text = contactDescription.email
                        // The string "16" parses to 16f, which sets the email text to 16 dip.
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_DIP,
                            "16".toFloat(),
                        )
                    })
                }

            }
            else -> return
        }
    }
}
