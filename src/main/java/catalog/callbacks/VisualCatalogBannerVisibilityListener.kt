/*
 * Single callback reporting whether the visual catalog banner is shown.
 */
package catalog.callbacks

interface VisualCatalogBannerVisibilityListener {
    fun isVisualCatalogBannerVisible(isVisable: Boolean)
}
