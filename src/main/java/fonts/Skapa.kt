package fonts

import androidx.annotation.FontRes
import com.selravik.ksa.tortalio.R

/**
 * Font resources of the design system for views that take a typeface (TextView labels): the
 * regular type is the app's regular Latin font.
 */
object Skapa {
    @FontRes
    val type_immovable_regular: Int = R.font.noto_ikea_latin_regular
}
