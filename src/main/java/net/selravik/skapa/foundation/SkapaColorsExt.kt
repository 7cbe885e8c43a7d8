package net.selravik.skapa.foundation

import androidx.compose.ui.graphics.Color
import net.selravik.skapa.foundation.SkapaDarkColors
import kotlin.reflect.KVisibility
import kotlin.reflect.full.memberProperties

/**
 * Reflection runs only once, on first access.
 */
private val LightColorsMap by lazy { skapaLightColors.asColorsMap() }
private val DarkColorsMap by lazy { SkapaDarkColors.asColorsMap() }

/**
 * Returns a map of lowercased color name -> [Color] instance for the public [Color] members
 * of the [SkapaColors] instance.
 */
internal fun SkapaColors.asColorsMap(): Map<String, Color> {
    val colorsMap = LinkedHashMap<String, Color>()
    for (property in SkapaColors::class.memberProperties) {
        // Keys are lowercased, so two names that differ only in case share one key and the later
        // property wins.
        val name = property.name.lowercase()
        if (property.visibility == KVisibility.PUBLIC && property.get(this) is Color) {
            colorsMap[name] = property.get(this) as Color
        }
    }
    return colorsMap
}
