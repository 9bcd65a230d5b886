// Local stand-in for the date picker library's theme (com.elrarel.datepicker.ui.theme), which is not
// served: the colours of the dark and light pickers. Written from the committed WheelHumidityPicker.kt
// (PickerTheme.colors.primary / textPrimary, PickerTheme.pallets, colorLightPrimary,
// colorLightTextPrimary, lightPallet) and the SelectorView stand-in (the selector band's colour).
package com.elrarel.datepicker.ui.theme

import androidx.compose.ui.graphics.Color

val colorLightPrimary = Color(0xFFFFFFFF)
val colorLightTextPrimary = Color(0xFF163734)
val colorLightSelector = Color(0x1F163734)

/** Opaque at the top and bottom, clear in the middle: drawn over a wheel, it fades the outer rows. */
val lightPallet = listOf(colorLightPrimary, colorLightPrimary.copy(alpha = 0f), colorLightPrimary)

data class PickerColors(val primary: Color, val textPrimary: Color, val selector: Color)

object PickerTheme {
    val colors = PickerColors(
        primary = Color(0xFF1C1C1E),
        textPrimary = Color(0xFFFFFFFF),
        selector = Color(0x33FFFFFF),
    )

    /** The dark picker's fade, like lightPallet. */
    val pallets = listOf(colors.primary, colors.primary.copy(alpha = 0f), colors.primary)
}
