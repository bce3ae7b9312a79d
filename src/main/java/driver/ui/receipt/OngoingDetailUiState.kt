package driver.ui.receipt

import androidx.compose.ui.text.AnnotatedString
import app.receipt.ReceiptContactState
import app.receipt.ReceiptDetailItem

/**
 * The receipt of a ride in progress: a title, fare lines with their formatted amounts, the
 * formatted total, whether the app-meter note shows, and the server's receipt breakdown (empty
 * when the ride has none) with its contact block.
 */
data class OngoingDetailUiState(
    val title: String = "",
    val fareItems: List<Pair<String, String>> = emptyList(),
    val receiptTotal: AnnotatedString? = null,
    val checkBoxVisible: Boolean = false,
    val receiptDetailList: List<ReceiptDetailItem> = emptyList(),
    val receiptContactState: ReceiptContactState? = null,
)
