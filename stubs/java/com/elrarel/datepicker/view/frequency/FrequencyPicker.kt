// Local stand-in for the date picker library's frequency picker (com.elrarel.datepicker.view.frequency),
// which is not served: a horizontal LinearLayout of two NumberPickers, the period (shown 1 to 30,
// reported as its index 0 to 29) and the unit (Time.timeUnits, reported as its index). Only the
// members the app calls: setFrequencyChangeListener with FrequencyChangeListener, setPeriod, setUnit.
package com.elrarel.datepicker.view.frequency

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.elrarel.datepicker.model.Time

class FrequencyPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Gets both indexes each time the user changes either picker. */
    interface FrequencyChangeListener {
        /** [period] is the period's index (period - 1), [timeUnit] the index in Time.timeUnits. */
        fun onFrequencyChanged(period: Int, timeUnit: Int)
    }

    private val periodPicker = NumberPicker(context)
    private val unitPicker = NumberPicker(context)
    private var listener: FrequencyChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        periodPicker.minValue = 0
        periodPicker.maxValue = MAX_PERIOD - 1
        periodPicker.displayedValues = Array(MAX_PERIOD) { (it + 1).toString() }
        periodPicker.wrapSelectorWheel = false
        unitPicker.minValue = 0
        unitPicker.maxValue = Time.timeUnits.size - 1
        unitPicker.displayedValues = Time.timeUnits.toTypedArray()
        unitPicker.wrapSelectorWheel = false
        val changed = NumberPicker.OnValueChangeListener { _, _, _ ->
            listener?.onFrequencyChanged(periodPicker.value, unitPicker.value)
        }
        periodPicker.setOnValueChangedListener(changed)
        unitPicker.setOnValueChangedListener(changed)
        addView(periodPicker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(unitPicker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setFrequencyChangeListener(listener: FrequencyChangeListener) {
        this.listener = listener
    }

    /** Selects the period by its index (period - 1), clamped to 0..29; the listener is not called. */
    fun setPeriod(period: Int) {
        periodPicker.value = period.coerceIn(periodPicker.minValue, periodPicker.maxValue)
    }

    /** Selects the unit by its index in Time.timeUnits, clamped; the listener is not called. */
    fun setUnit(unit: Int) {
        unitPicker.value = unit.coerceIn(unitPicker.minValue, unitPicker.maxValue)
    }

    private companion object {
        const val MAX_PERIOD = 30
    }
}
