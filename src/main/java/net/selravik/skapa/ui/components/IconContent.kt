package net.selravik.skapa.ui.components

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Defines the content type for icon slot in list view items.
 * This sealed class represents different ways to display an icon, including
 * icon resources, custom images, payment logos, or empty container.
 */
sealed class IconContent {
    /**
     * Displays an icon resource as the item icon.
     * 
     * @property resource The resource id of the icon
     * @property contentDescription Optional description for accessibility
     * @property alignment Vertical alignment of the icon
     * @property tint Optional tint color for the icon
     */
    data class Icon(
        val resource: Int,
        val contentDescription: String?,
        val alignment: Alignment.Vertical = Alignment.CenterVertically,
        val tint: Color? = null
    ) : IconContent()

    /**
     * Displays a custom image as the item icon.
     * 
     * @property painter The image painter to display
     * @property contentDescription Optional description for accessibility
     */
    data class ImageView(
        val painter: Painter,
        val contentDescription: String?
    ) : IconContent()

    /**
     * Displays a payment method logo as the item icon.
     * 
     * @property painter The payment logo painter to display
     * @property contentDescription Optional description for accessibility
     */
    data class PaymentLogo(
        val painter: Painter,
        val contentDescription: String?
    ) : IconContent()

    /**
     * Empty icon container.
     */
    object Empty : IconContent()
}
