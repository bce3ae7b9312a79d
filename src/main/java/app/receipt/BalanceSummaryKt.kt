/*
 * Renders the summary part of a balance detail screen from a BalanceDetailState. It starts with an
 * optional headline reward amount and its currency, followed by one labeled row for each entry of
 * the state's contentList, in list order. The entry's PrioritizedText subtype decides the row's
 * label string and what is drawn on the right. Every row goes through summaryItem, which draws a
 * divider and splits the width into a label half and a content half. The content is usually
 * summaryItemCommon for plain text or summaryItemPrice for a bold figure plus currency, and the
 * only user input is a tap on the ID row, which sends a Copy action through onAction.
 */
package app.receipt

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.compose.util.noRippleClickable
import app.compose.util.toSp
import app.mvi.ActionHandler
import app.theme.ColorPalette
import balance.usecase.PrioritizedText.CriticalText
import balance.usecase.PrioritizedText.ErrorText
import balance.usecase.PrioritizedText.FareText
import balance.usecase.PrioritizedText.FullIdText
import balance.usecase.PrioritizedText.InfoText
import balance.usecase.PrioritizedText.LowText
import balance.usecase.PrioritizedText.NoticeText
import balance.usecase.PrioritizedText.StatusText
import balance.usecase.PrioritizedText.TopPriorityText
import balance.usecase.PrioritizedText.WarningText
import balance.usecase.PrioritizedText.ZeroFareText
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.TransactionStatus
import io.cyvenor.tada.driver.model.TransactionType
import io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailState
import io.cyvenor.tada.driver.ui.revamp.balance.detail.Copy
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Holds no state of its own: everything shown is read from model on each recomposition. Its only
 * output is the Copy action handed to onAction, which defaults to the ActionHandler value itself
 * so callers that need no actions can omit it.
 */
@Composable
fun BalanceSummary(
    model: BalanceDetailState,
    onAction: ActionHandler = ActionHandler
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier.padding(horizontal = 24.dp)
) {
    // The headline block (label, gap and amount row) is shown only when model.amount is non-null.
    // The later reads of model.amount.text and model.amount.strike rely on this check having
    // smart-cast the property.
    if (model.amount != null) {
        Text(
            text = stringResource(R.string.balance_content_text_reward),
            style = tadaTextStyle.label3.regular.copy(
                color = ColorPalette.gray600,
                fontWeight = FontWeight.W400,
                fontSize = 14.dp.toSp(),
                lineHeight = 16.dp.toSp(),
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // A trailing space keeps the amount from touching the currency. When amount.strike is
            // false, takeIf yields null and no decoration is set; when it is true the amount is
            // crossed out. Both texts use alignByBaseline, so the amount sized from 40dp and the
            // currency sized from 20dp share one baseline instead of the Row's bottom alignment.
            Text(
                modifier = Modifier.alignByBaseline(),
                text = model.amount.text.plus(" "),
                style = tadaTextStyle.title1.bold.copy(
                    color = ColorPalette.black,
                    fontWeight = FontWeight.W700,
                    fontSize = 40.dp.toSp(),
                    lineHeight = 48.dp.toSp(),
                    textDecoration = TextDecoration.LineThrough.takeIf { model.amount.strike }
                )
            )
            Text(
                modifier = Modifier.alignByBaseline(),
                text = model.currency,
                style = tadaTextStyle.title2.regular.copy(
                    color = ColorPalette.black,
                    fontWeight = FontWeight.W400,
                    fontSize = 20.dp.toSp(),
                    lineHeight = 24.dp.toSp(),
                )
            )
        }
    }
    // This 21dp gap sits outside the amount check, so it is drawn even when no headline is shown,
    // and the list then starts 21dp below the top.
    Spacer(modifier = Modifier.height(21.dp))
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each entry becomes exactly one summaryItem row, in contentList order, and an empty list
        // leaves only the spacer. ZeroFareText and FareText share the same price layout and differ
        // only in their label. Every label resource is fixed here per type, so changing a label
        // means editing this mapping.
        model.contentList.forEach { contentItem ->
            when (contentItem) {
                is ZeroFareText -> summaryItem(
                    text = stringResource(R.string.receipt_my_earning),
                    content = { summaryItemPrice(contentItem.fare, model.currency) }
                )
                is FareText -> summaryItem(
                    text = stringResource(R.string.balance_receipt_text_fare),
                    content = { summaryItemPrice(contentItem.fare, model.currency) }
                )
                is StatusText -> {
                    // label text, text color, background color
                    val statusContent = when (contentItem.status) {
                        // statusContent is a Triple of (text, text color, background color) read
                        // by the chip below. For PENDING, takeIf keeps the approving string only
                        // when the type is RIDE; any other type falls through the elvis to the
                        // pending string. Both cases use gray600 text on yellow100.
                        TransactionStatus.PENDING -> {
                            val text = stringResource(R.string.balance_receipt_status_text_approving)
                                .takeIf { contentItem.type == TransactionType.RIDE }
                                ?: stringResource(R.string.balance_receipt_status_text_pending)
                            Triple(text, ColorPalette.gray600, colorResource(id = R.color.yellow100))
                        }
                        // REJECTED and FAILED both use white text on solidRed and differ only in
                        // the string. This when is an expression with no else branch, so it must
                        // cover every TransactionStatus value to compile.
                        TransactionStatus.REJECTED -> {
                            Triple(
                                stringResource(R.string.balance_receipt_status_text_rejected),
                                ColorPalette.white,
                                ColorPalette.solidRed
                            )
                        }
                        TransactionStatus.FAILED -> {
                            Triple(
                                stringResource(R.string.balance_receipt_status_text_failed),
                                ColorPalette.white,
                                ColorPalette.solidRed
                            )
                        }
                        // APPROVED gives an empty string on white, so the status row still appears
                        // with its label, but the chip is only its 4dp side padding and looks
                        // blank.
                        TransactionStatus.APPROVED -> Triple("", ColorPalette.black, ColorPalette.white)
                    }
                    // background is applied before padding, so the colored area also covers the
                    // 4dp horizontal padding around the status text.
                    summaryItem(
                        text = stringResource(R.string.balance_receipt_text_status),
                        content = {
                            Text(
                                modifier = Modifier
                                    .background(color = statusContent.third)
                                    .padding(horizontal = 4.dp),
                                text = statusContent.first,
                                style = tadaTextStyle.label2.regular.copy(
                                    color = statusContent.second,
                                    fontWeight = FontWeight.W400,
                                    fontSize = 14.dp.toSp(),
                                    lineHeight = 16.dp.toSp(),
                                )
                            )
                        }
                    )
                }
                is TopPriorityText -> summaryItem(
                    text = stringResource(R.string.balance_receipt_text_reason),
                    content = {
                        summaryItemCommon(
                            text = contentItem.text
                        )
                    }
                )
                is WarningText -> summaryItem(
                    text = stringResource(R.string.balance_content_text_notice),
                    content = {
                        summaryItemCommon(
                            text = contentItem.text
                        )
                    }
                )
                is InfoText -> summaryItem(
                    text = stringResource(R.string.balance_content_text_description),
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f) gives the description whatever width the tag leaves, so
                            // long text wraps instead of pushing the tag out of the row. This is
                            // the only text row drawn bold.
                            summaryItemCommon(
                                modifier = Modifier.weight(1f),
                                text = contentItem.text,
                                isBold = true,
                            )
                            // The recruit tag appears only when model.isAppOrder is true;
                            // otherwise the description fills the whole content half.
                            if (model.isAppOrder) {
                                Spacer(modifier = Modifier.width(6.dp))
                                Text(
                                    modifier = Modifier
                                        .background(ColorPalette.gray200, RoundedCornerShape(2.dp))
                                        .padding(vertical = 2.dp, horizontal = 4.dp),
                                    text = stringResource(R.string.balance_receipt_button_text_recruit),
                                    style = tadaTextStyle.label4.bold.copy(
                                        color = ColorPalette.gray800,
                                        fontWeight = FontWeight.W700,
                                        fontSize = 12.dp.toSp(),
                                        lineHeight = 16.dp.toSp()
                                    )
                                )
                            }
                        }
                    }
                )
                is LowText -> summaryItem(
                    text = stringResource(R.string.balance_content_text_info),
                    content = {
                        summaryItemCommon(
                            text = contentItem.text
                        )
                    }
                )
                is NoticeText -> summaryItem(
                    text = stringResource(R.string.balance_receipt_text_notice),
                    content = {
                        summaryItemCommon(
                            text = contentItem.text
                        )
                    }
                )
                is ErrorText -> summaryItem(
                    text = stringResource(R.string.balance_receipt_title_error),
                    content = {
                        summaryItemCommon(
                            text = contentItem.text
                        )
                    }
                )
                is FullIdText -> summaryItem(
                    text = stringResource(R.string.balance_receipt_text_id),
                    content = {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier.noRippleClickable {
                                // The click area is the whole row, text and icon together. It
                                // copies contentItem.fullId, a separate field from the displayed
                                // contentItem.text, so the shown id and the copied value need not
                                // match.
                                onAction(Copy(contentItem.fullId))
                            }
                        ) {
                            summaryItemCommon(
                                modifier = Modifier.weight(1f),
                                text = contentItem.text,
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.ic_copy),
                                contentDescription = null,
                                tint = ColorPalette.black
                            )
                        }
                    }
                )
                is CriticalText -> summaryItem(
                    text = stringResource(R.string.balance_error_text_title),
                    content = {
                        summaryItemCommon(
                            text = contentItem.text
                        )
                    }
                )
            }
        }
    }
}

/**
 * Lays out one list row: a 1dp divider on top, then the label on the left and the caller's content
 * on the right. The divider is drawn before each row and nothing follows the last one, so there is
 * a line above every row but none at the bottom. Label and content each get weight 1f, so each
 * takes half the row width regardless of text length, and long text wraps within its half.
 */
@Composable
private fun summaryItem(
    text: String,
    content: @Composable () -> Unit
) = Column(
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement.Top
) {
    HorizontalDivider(
        color = ColorPalette.gray300,
        modifier = Modifier.height(1.dp)
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.padding(vertical = 12.dp)
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = tadaTextStyle.label3.regular.copy(
                color = ColorPalette.gray600,
                fontWeight = FontWeight.W400,
                fontSize = 14.dp.toSp(),
                lineHeight = 16.dp.toSp(),
            )
        )
        // The Box with TopStart pins the content to the top-left of its half, matching the label's
        // top alignment. Content that needs a Row, such as the description or ID cells, builds its
        // own and applies weights inside it.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            content.invoke()
        }
    }
}

/**
 * Plain text cell for the content half. The copy sets no color, so the color comes from
 * tadaTextStyle.label3.regular, and only the weight changes: W700 when isBold, W400 otherwise. The
 * modifier parameter lets callers inside a Row pass weight(1f).
 */
@Composable
private fun summaryItemCommon(
    modifier: Modifier = Modifier,
    text: String,
    isBold: Boolean = false
) = Text(
    modifier = modifier,
    text = text,
    style = tadaTextStyle.label3.regular.copy(
        fontWeight = if (isBold) FontWeight.W700 else FontWeight.W400,
        fontSize = 14.dp.toSp(),
        lineHeight = 16.dp.toSp()
    )
)

/**
 * Price cell showing the figure in bold, then a space, then the currency in regular weight, both
 * sized from 14dp. The currency's lineHeight is 20 against the figure's 16. alignByBaseline on
 * both keeps them on one baseline despite that difference, where Alignment.Bottom alone would line
 * up the bottoms of their boxes instead.
 */
@Composable
private fun summaryItemPrice(
    text: String,
    currency: String,
) = Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Bottom
) {
    Text(
        modifier = Modifier.alignByBaseline(),
        text = text.plus(" "),
        style = tadaTextStyle.label3.bold.copy(
            color = ColorPalette.black,
            fontWeight = FontWeight.W700,
            fontSize = 14.dp.toSp(),
            lineHeight = 16.dp.toSp()
        )
    )
    Text(
        modifier = Modifier.alignByBaseline(),
        text = currency,
        style = tadaTextStyle.label3.regular.copy(
            color = ColorPalette.black,
            fontWeight = FontWeight.W400,
            fontSize = 14.dp.toSp(),
            lineHeight = 20.dp.toSp(),
        )
    )
}
