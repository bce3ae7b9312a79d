/*
 * Checks where CancelOptionAdapter, a HeaderListAdapter, puts its header row. A message alone adds
 * no row, while any title, even a blank one, takes position 0. Insert notifications are shifted by
 * one to make room for that header row. Each test builds a fresh adapter, so no header or rows
 * carry over between tests.
 */
package app.ui

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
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

/** The header row exists exactly when a title is set, and row types and notified positions agree with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeaderListAdapterRulesTest {

    /**
     * Three options and no header give an itemCount of 3, the baseline that the header tests
     * compare against.
     */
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
        // The count is still the three options, and row 0 is an option rather than a header.
        assertEquals(3, a.itemCount)
        assertNotEquals(HeaderListAdapter.VIEW_TYPE_HEADER, a.getItemViewType(0))
    }

    @Test
    fun blankTitleStillOwnsPositionZero() {
        // A single space still counts as a set title, so itemCount rises from 3 to 4.
        val a = adapter().apply { setHeaderTitle(" ") }
        assertEquals(4, a.itemCount)
        assertEquals(HeaderListAdapter.VIEW_TYPE_HEADER, a.getItemViewType(0))
    }

    @Test
    fun rowsInsertedUnderATitleAreNotifiedAtTheirAdapterPositions() {
        // The adapter starts with no options and a title, so the header is its only row before
        // setData.
        val a = CancelOptionAdapter(RuntimeEnvironment.getApplication(), mutableListOf(), null).apply { setHeaderTitle("Why?") }
        val inserted = mutableListOf<Pair<Int, Int>>()
        // Records every inserted range that the adapter reports to its RecyclerView observers, in
        // order.
        a.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += positionStart to itemCount
            }
        })
        a.setData(listOf(CancelOptionModel("a", "1", {}), CancelOptionModel("b", "2", {})))
        a.add(CancelOptionModel("c", "3", {}))
        // Position 0 is the title, so the two set rows start at 1 and the added one lands at 3.
        assertEquals(listOf(1 to 2, 3 to 1), inserted)
    }
}
