/*
 * Builds one Compose FontFamily from the regular and bold Noto Arabic font resources and exposes
 * it through a getter.
 */
package ui.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.selravik.ksa.tortalio.R

private val notoArabicRegular = Font(R.font.noto_arabic_regular, weight = FontWeight.Normal)
private val notoArabicBold = Font(R.font.noto_arabic_bold, weight = FontWeight.Bold)
private val notoArabicFamily = FontFamily(
    notoArabicRegular,
    notoArabicBold
)

/**
 * Returns the same FontFamily instance on every call.
 */
fun getNotoIkeaArabic() = notoArabicFamily
