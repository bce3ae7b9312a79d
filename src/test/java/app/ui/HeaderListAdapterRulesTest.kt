package app.ui

import android.app.Application
import io.cyvenor.tada.driver.ui.cancellation.CancelOptionAdapter
import io.cyvenor.tada.driver.ui.cancellation.CancelOptionModel
import io.cyvenor.tada.driver.ui.component.HeaderListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The header row exists exactly when a title is set, and row types agree with the row count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeaderListAdapterRulesTest {

    private fun adapter() = CancelOptionAdapter(
        RuntimeEnvironment.getApplication(),
        mutableListOf(
            CancelOptionModel("a", "1", {}),
            CancelOptionModel("b", "2", {}),
            CancelOptionModel("c", "3", {}),
        ),
        null,
    )

    @Test
    fun messageWithoutTitleDoesNotReplaceTheFirstItem() {
        val a = adapter().apply { setHeaderMessage("P-100") }
        assertEquals(3, a.itemCount)
        assertNotEquals(HeaderListAdapter.VIEW_TYPE_HEADER, a.getItemViewType(0))
    }

    @Test
    fun blankTitleStillOwnsPositionZero() {
        val a = adapter().apply { setHeaderTitle(" ") }
        assertEquals(4, a.itemCount)
        assertEquals(HeaderListAdapter.VIEW_TYPE_HEADER, a.getItemViewType(0))
    }
}
