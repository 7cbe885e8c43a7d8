package net.selravik.skapa.ui.components

/** Items for the pill group preview: more than fit on one line, one of them selected. */
internal val fixturePillGroupItems: List<PillGroupItem> = listOf(
    PillGroupItem(1, "Sofas", selected = true),
    PillGroupItem(2, "Armchairs"),
    PillGroupItem(3, "Coffee tables"),
    PillGroupItem(4, "Bookcases"),
    PillGroupItem(5, "Lamps"),
    PillGroupItem(6, "Rugs"),
    PillGroupItem(7, "Cushions"),
)
