/*
 * Maps four Helvetica Neue font resources to weight and style pairs and groups them into one
 * FontFamily, exposed as notoIkeaLatin. Compose picks the file matching the requested weight and
 * style.
 */
package app.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.selravik.ksa.tortalio.R

// Font declarations

private val fontRegular = Font(R.font.helvetica_neue_light, FontWeight.Normal)

private val fontBold = Font(R.font.helvetica_neue_bold, FontWeight.Bold)

/**
 * Normal-weight italic text is drawn from the medium italic resource.
 */
private val fontItalic = Font(R.font.helvetica_neue_medium_italic, FontWeight.Normal, FontStyle.Italic)

private val fontBoldItalic = Font(R.font.helvetica_neue_bold_italic, FontWeight.Bold, FontStyle.Italic)


// Font families

private val fontFamily = FontFamily(
    fontRegular,
    fontBold,
    fontItalic,
    fontBoldItalic
)

val notoIkeaLatin: FontFamily get() = fontFamily
