/*
 * Shows one scrolling wheel of whole numbers whose range and suffix depend on unit: 0 to 90 with a
 * percent sign for 1, 1 to 40 in degrees Celsius for 2, and 32 to 104 in degrees Fahrenheit for
 * any other value. The value list is rebuilt each time the composable runs. The wheel reports a
 * chosen index, which is mapped back through the list before onValueChanged is called. A gradient
 * layer and SelectorView are stacked over the wheel inside one Box.
 */
package com.elrarel.datepicker.compose.humidity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Text
import com.elrarel.datepicker.compose.component.SelectorView
import com.elrarel.datepicker.ui.theme.PickerTheme
import com.elrarel.datepicker.ui.theme.colorLightPrimary
import com.elrarel.datepicker.ui.theme.colorLightTextPrimary
import com.elrarel.datepicker.ui.theme.lightPallet
import com.elrarel.wheelview.SelectorOptions
import com.elrarel.wheelview.WheelView

@Composable
public fun HumidityPicker(
    offset: Int = 4,
    selectorEffectEnabled: Boolean = true,
    unit: Int = 0,
    textSize: Int = 16,
    onValueChanged: (Int) -> Unit = {},
    darkModeEnabled: Boolean = true,
)
{
    // This is a plain local, not Compose state, so it goes back to -1 on every recomposition. The
    // value -1 means nothing has been picked yet, and maxOf turns it into a starting index of 0.
    // The callback compares against it so that a repeated report of the same index does not call
    // onValueChanged twice.
    var selected = -1
    val states = mutableListOf<Int>()

    when (unit){
        1 -> {
            for (i in 0..90) {
                states.add(i)
            }
        }
        2 -> {
            for (i in 1..40) {
                states.add(i)
            }
        }
        else -> {
            for (i in 32..104) {
                states.add(i)
            }
        }
    }

    // Clamps textSize to the range 13 to 19. For example, 10 becomes 13, 24 becomes 19 and 16
    // stays 16.
    val fontSize = kotlin.math.max(13, kotlin.math.min(19, textSize))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(if (darkModeEnabled) PickerTheme.colors.primary else colorLightPrimary),
        contentAlignment = Alignment.Center
    ) {


        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 100.dp, end = 100.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each row is fontSize + 10 dp tall, so a 16 sp font gives 26 dp rows. offset is also
            // passed to SelectorView as viewCount.
            WheelView(
                modifier = Modifier.weight(3f),
                size = DpSize(150.dp, (fontSize + 10).dp),
                selectedStateIndex = maxOf(selected, 0),
                totalStates = states.size,
                offset = offset,
                forceRefresh = false,
                onStateSelected = { _selected ->
                    if (selected != _selected) {
                        // This index points into states rather than being the value itself. With
                        // unit 2, index 0 gives 1; with the default unit, index 0 gives 32.
                        selected = _selected
                        onValueChanged(states[selected])
                    }
                },
                selectorOptions = SelectorOptions().copy(
                    false,
                    selectorEffectEnabled = selectorEffectEnabled
                ),
                view = { index ->
                    val text = when (unit) {
                        // These unit cases must match the range cases above, or the labels will
                        // not fit the values.
                        1 -> {
                            "${states[index]}%"
                        }
                        2 -> {
                            "${states[index]}°C"
                        }
                        else -> {
                            "${states[index]}°F"
                        }
                    }
                    Text(
                        modifier = Modifier.width(50.dp),
                        text = text,
                        fontSize = fontSize.sp,
                        textAlign = TextAlign.Center,
                        color = if (darkModeEnabled) PickerTheme.colors.textPrimary else colorLightTextPrimary
                    )
                }
            )
        }

        // Box draws its children in order, so this gradient is painted on top of the wheel row.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(if (darkModeEnabled) PickerTheme.pallets else lightPallet)
                ),
            contentAlignment = Alignment.TopStart
        ) {
        }

        // As the last child, the selector is drawn above both the wheel and the gradient.
        SelectorView(
            darkModeEnabled = darkModeEnabled,
            viewCount = offset
        )
    }
}
