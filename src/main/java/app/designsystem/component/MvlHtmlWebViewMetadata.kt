package app.designsystem.component

import android.graphics.Color

/**
 * HTML 웹뷰 설정
 * @property language           언어 (예: en)
 * @property backgroundColor    배경 색상(기본값: 투명값)
 */
data class MvlHtmlWebViewMetadata(
    val backgroundColor: Int = Color.TRANSPARENT,
    val language: String,
)

typealias HtmlWebViewMetadata = MvlHtmlWebViewMetadata
