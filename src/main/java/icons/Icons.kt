package icons

import androidx.annotation.DrawableRes
import com.selravik.ksa.tortalio.R

/**
 * Icons the design system's components draw themselves (not chosen by the caller).
 */
object Icons {
    /** The accordion's open/close chevron; it points down and turns up when open. */
    @DrawableRes
    val Chevron: Int = R.drawable.skapa_ic_chevron_down
}
