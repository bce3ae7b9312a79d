/*
 * Holds the ten named text styles that LocalTypography supplies, built once in typography.
 */
package theme

class Typography2(
    val title1: TextStyle,
    val title2: TextStyle,
    val label1: TextStyle,
    val label2: TextStyle,
    val label3: TextStyle,
    val label4: TextStyle,
    val label5: TextStyle,
    val paragraph2: TextStyle,
    val paragraph3: TextStyle,
    val paragraph4: TextStyle,
)
