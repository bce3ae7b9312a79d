package io.cyvenor.tada.driver.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ListView

@SuppressLint("AppCompatCustomView")
class FullListView : ListView {
  private val backgroundPadding = Rect()

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : super(context, attrs, defStyle)

  /**
   * Grows to the full content height so every row shows without scrolling. For example, 3 rows of
   * 40px with 1px dividers give 122px plus the background padding.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    val adapter = adapter ?: return  // early return: 어댑터 없으면 기본 측정 사용
    // The width is kept from the parent measurement. Only the height is replaced.
    val listPadding = measuredWidth          //너비는 끝까지 확보
    val itemCount = adapter.count
    if (itemCount == 0) return

    var totalHeight = 0                   //모든 아이템 높이(리스트 높이)
    for (i in 0 until itemCount) {
      // Each row is built with no recycled view and measured unconstrained.
      val itemView = adapter.getView(i, null, this)
      itemView.measure(
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))        //가변 높이 정책 구현
      totalHeight += itemView.measuredHeight                //측정 후 높이를 총 아이템 높이에 추가
    }

    background?.getPadding(backgroundPadding)       //여백 가져오기

    val dividerTotal = (itemCount - 1) * dividerHeight      //구분선 높이 합계
    setMeasuredDimension(listPadding, totalHeight + dividerTotal + backgroundPadding.top + backgroundPadding.bottom)
  }
}
