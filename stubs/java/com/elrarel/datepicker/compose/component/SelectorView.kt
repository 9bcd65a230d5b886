// Local stand-in for the date picker library's selector (com.elrarel.datepicker.compose.component),
// which is not served: a band across the middle row of a wheel that shows viewCount rows above and
// below it. Written from the committed WheelHumidityPicker.kt, which draws it over its WheelView.
package com.elrarel.datepicker.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrarel.datepicker.ui.theme.PickerTheme
import com.elrarel.datepicker.ui.theme.colorLightSelector

@Composable
fun SelectorView(
    modifier: Modifier = Modifier,
    darkModeEnabled: Boolean = true,
    viewCount: Int,
) {
    Column(modifier.fillMaxSize()) {
        Spacer(Modifier.fillMaxWidth().weight(viewCount.toFloat().coerceAtLeast(0.01f)))
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(if (darkModeEnabled) PickerTheme.colors.selector else colorLightSelector)
        )
        Spacer(Modifier.fillMaxWidth().weight(viewCount.toFloat().coerceAtLeast(0.01f)))
    }
}
