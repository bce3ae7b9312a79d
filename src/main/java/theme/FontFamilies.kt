/*
 * Font families for FontResolver: pretendard, notoSansKh and notoSansTh load bundled font
 * resources, while default, notoSansZhTw, notoSansZhCn and pretendardJp are the system sans-serif.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

object FontFamilies {
    val default = FontFamily.SansSerif
    val pretendard = FontFamily(Font(R.font.pretendard))
    val notoSansKh = FontFamily(Font(R.font.noto_sans_kh))
    val notoSansTh = FontFamily(Font(R.font.noto_sans_th))
    val notoSansZhTw = FontFamily.SansSerif
    val notoSansZhCn = FontFamily.SansSerif
    val pretendardJp = FontFamily.SansSerif
}
