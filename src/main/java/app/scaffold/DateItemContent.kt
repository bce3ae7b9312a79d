/*
 * Returns a LazyItemScope lambda for a lazy column. Each call draws one 40dp row that fills the
 * parent's width, with its label placed by the given alignment and rendered through ResizeText.
 */
package app.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

// Item of a date column: the list wraps around by index, and entries outside the range are dimmed
internal fun dateItemContent(
  alignment: Alignment,
  items: List<Pair<Int, String>>,
  selectedIndices: IntRange,
  textStyle: TextStyle
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
  Box(
    modifier = Modifier
      .fillParentMaxWidth()
      .height(40.dp),
    contentAlignment = alignment
  ) {
    // items must be non-empty, since the index is taken modulo its size. With 5 items, index 7
    // shows item 2. The alpha check uses the pair's first value, not its list position, against
    // selectedIndices.
    ResizeText(
      style = textStyle,
      text = items[index % items.size].second,
      color = ColorPalette.black.copy(
        alpha = if (selectedIndices.contains(items[index % items.size].first)) 1f else 0.3f
      )
    )
  }
}
