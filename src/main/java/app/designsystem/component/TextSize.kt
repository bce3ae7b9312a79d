package app.designsystem.component

/**
 *  공통 텍스트 스타일 관련 정보
 *
 * @property fontSize              폰트 크기
 * @property fontWeight             폰트 굵기
 * @property height                 높이
 *
 */
@Suppress("detekt.MagicNumber")
enum class TextSize(
	val fontSize: Int,
	val fontWeight: Int,
	val height: Int,
) {
	Medium(
		fontSize = 14,
		fontWeight = 400,
		height = 40,
	),

	Large(
		fontSize = 16,
		fontWeight = 400,
		height = 48,
	),

	/**
	 * Only ExtraLarge uses weight 800; Medium and Large share weight 400.
	 */
	ExtraLarge(
		fontSize = 20,
		fontWeight = 800,
		height = 64,
	),
}
