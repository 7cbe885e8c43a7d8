package net.selravik.skapa.ui.components

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selravik.ksa.tortalio.R

/** One label toggle of the preview: its items, which one is selected and whether it fills the width. */
class ToggleLabelPreviewCase(
    val toggleItems: List<ToggleIconItem.Text>,
    val selectedIndex: Int,
    val fluidState: Boolean,
)

/** One icon toggle of the preview: its items, which one is selected and whether it fills the width. */
class ToggleIconPreviewCase(
    val toggleIconItems: List<ToggleIconItem.Icon>,
    val selectedIndex: Int,
    val fluidState: Boolean,
)

/** Label toggles with two and three items, one of them disabled, hugging and filling the width. */
class ToggleLabelPreviewParameterProvider : PreviewParameterProvider<ToggleLabelPreviewCase> {
    private val two = listOf(ToggleIconItem.Text("Label", true), ToggleIconItem.Text("Label", true))
    private val three = two + ToggleIconItem.Text("Label", false)

    override val values: Sequence<ToggleLabelPreviewCase> = sequenceOf(
        ToggleLabelPreviewCase(two, 0, false),
        ToggleLabelPreviewCase(three, 1, false),
        ToggleLabelPreviewCase(three, 0, true),
    )
}

/** Icon toggles (list or grid view) with the second item disabled in one case. */
class ToggleIconPreviewParameterProvider : PreviewParameterProvider<ToggleIconPreviewCase> {
    private val icons = listOf(
        ToggleIconItem.Icon(R.drawable.skapa_ic_document, "List", true),
        ToggleIconItem.Icon(R.drawable.skapa_ic_image, "Images", true),
    )

    override val values: Sequence<ToggleIconPreviewCase> = sequenceOf(
        ToggleIconPreviewCase(icons, 0, false),
        ToggleIconPreviewCase(listOf(icons[0], icons[1].copy(enabled = false)), 0, true),
    )
}
