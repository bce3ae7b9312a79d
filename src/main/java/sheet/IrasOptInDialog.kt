package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.iras.IrasOptInLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.TadaDriverTheme

/**
 * Bottom sheet with the IRAS opt-in card, opened from the wallet's liability help button. Both of
 * the card's buttons close it.
 */
class IrasOptInDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                TadaDriverTheme {
                    IrasOptInLayout(onTooltipButtonClick = ::dismiss, onChevronButtonClick = ::dismiss)
                }
            }
        }

    companion object {
        fun newInstance(): IrasOptInDialog = IrasOptInDialog()
    }
}
