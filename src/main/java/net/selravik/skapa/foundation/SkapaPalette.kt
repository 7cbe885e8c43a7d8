/*
 * Defines fixed brand colors as Compose Color constants, grouped into forest, lingonberry, sky,
 * stone and sun families with numbered steps. Callers read them directly from the object, and no
 * value changes at runtime. Every literal starts with FF, so each color is fully opaque.
 */
package net.selravik.skapa.foundation

import androidx.compose.ui.graphics.Color

/**
 * Brand colors
 */
object SkapaPalette {
	/**
	 * Each literal is 0xAARRGGBB, with the alpha in the top byte and then the red, green and blue
	 * bytes.
	 */
	val forest1500 = Color(0xFF7EC76D)

	val forest2500 = Color(0xFF5CC27C)

	val forest3500 = Color(0xFF0A8A00)

	val forest4500 = Color(0xFF00853E)

	val lingonberry1500 = Color(0xFFFB6579)

	val lingonberry2500 = Color(0xFFED5A51)

	val lingonberry3500 = Color(0xFFE00751)

	val lingonberry3600 = Color(0xFFCC003D)

	val lingonberry3700 = Color(0xFFB80029)

	val lingonberry4500 = Color(0xFFCC0008)

	val sky1500 = Color(0xFF40B1E1)

	val sky2500 = Color(0xFF489CE3)

	val sky3500 = Color(0xFF007CC1)

	val sky4500 = Color(0xFF0061B4)

	val sky5500 = Color(0xFF0058A3)

	val sky5600 = Color(0xFF004F93)

	val sky5700 = Color(0xFF003E72)

	/**
	 * The stone values get darker as the step number rises, from white at stone100 to black at
	 * stone1700. Source order puts stone1000 to stone1700 before stone200, so it does not follow
	 * that scale.
	 */
	val stone100 = Color(0xFFFFFFFF)

	val stone1000 = Color(0xFF767676)

	val stone1100 = Color(0xFF707070)

	val stone1200 = Color(0xFF545454)

	val stone1300 = Color(0xFF484848)

	val stone1400 = Color(0xFF333333)

	val stone1500 = Color(0xFF242424)

	val stone1600 = Color(0xFF111111)

	val stone1700 = Color(0xFF000000)

	val stone200 = Color(0xFFF5F5F5)

	val stone300 = Color(0xFFEEEEEE)

	val stone400 = Color(0xFFDFDFDF)

	val stone500 = Color(0xFFCCCCCC)

	val stone600 = Color(0xFFB7B7B7)

	val stone700 = Color(0xFF929292)

	val stone800 = Color(0xFF8C8C8C)

	val stone900 = Color(0xFF828282)

	val sun1500 = Color(0xFFFFDB00)

    @Suppress("unused")
    private val sun2500 = Color(0xFFF5B460)

    @Suppress("unused")
    private val sun3500 = Color(0xFFFFA524)

    val sun4500 = Color(0xFFEC773E)

	val sun5500 = Color(0xFFCA5008)

	val sun6500 = Color(0xFFF26A2F)
}
