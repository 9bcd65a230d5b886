// Local stand-in for the date picker library's humidity picker view (com.elrarel.datepicker.view.humidity),
// which is not served: a FrameLayout hosting a ComposeView with the committed HumidityPicker composable
// (src/main/java/com/elrarel/datepicker/compose/humidity/WheelHumidityPicker.kt). Only the members the
// app calls: setUnit, and setFrequencyChangeListener with ValueChangeListener, which gets each value
// the wheel reports.
package com.elrarel.datepicker.view.humidity

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.elrarel.datepicker.compose.humidity.HumidityPicker as HumidityWheel

class HumidityPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface ValueChangeListener {
        /** [value] is the value shown on the centred row (a percentage or a temperature). */
        fun onValueChanged(value: Int)
    }

    private var wheelUnit by mutableIntStateOf(0)
    private var listener: ValueChangeListener? = null

    init {
        addView(ComposeView(context).apply {
            setContent {
                // A new unit starts a new wheel, which reports its first value again.
                key(wheelUnit) {
                    HumidityWheel(unit = wheelUnit, onValueChanged = { listener?.onValueChanged(it) })
                }
            }
        })
    }

    /** 1: humidity 0..90 %, 2: 1..40 °C, any other: 32..104 °F (as the composable counts them). */
    fun setUnit(unit: Int) {
        wheelUnit = unit
    }

    fun setFrequencyChangeListener(listener: ValueChangeListener) {
        this.listener = listener
    }
}
