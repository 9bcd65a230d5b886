// Local stand-in for the wheel view library's selector options (com.elrarel.wheelview), which is not
// served: how a WheelView marks its centred row. Written from the committed WheelHumidityPicker.kt,
// which calls SelectorOptions().copy(false, selectorEffectEnabled = ...).
package com.elrarel.wheelview

data class SelectorOptions(
    /** The wheel draws its own band behind the centred row. */
    val enabled: Boolean = true,
    /** Rows away from the centre are drawn faded. */
    val selectorEffectEnabled: Boolean = true,
)
