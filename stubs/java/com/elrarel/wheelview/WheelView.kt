// Local stand-in for the wheel view library (com.elrarel.wheelview), which is not served: a vertical
// wheel of totalStates rows of the given size, showing offset rows above and below the centred one,
// drawn by view(index). It reports the centred index through onStateSelected at first composition
// and each time scrolling settles (a fling snaps a row to the centre). Only the parameters the
// committed WheelHumidityPicker.kt passes.
package com.elrarel.wheelview

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import kotlin.math.abs
import kotlinx.coroutines.flow.filterNotNull

@Composable
fun WheelView(
    modifier: Modifier = Modifier,
    size: DpSize,
    selectedStateIndex: Int,
    totalStates: Int,
    offset: Int,
    forceRefresh: Boolean,
    onStateSelected: (Int) -> Unit,
    selectorOptions: SelectorOptions,
    view: @Composable (Int) -> Unit,
) {
    val last = (totalStates - 1).coerceAtLeast(0)
    val state = rememberLazyListState(selectedStateIndex.coerceIn(0, last))
    val report by rememberUpdatedState(onStateSelected)
    val count by rememberUpdatedState(totalStates)
    val centred by remember { derivedStateOf { state.centredIndex() } }

    // forceRefresh: a new selectedStateIndex moves the wheel to it.
    if (forceRefresh) {
        LaunchedEffect(selectedStateIndex) { state.scrollToItem(selectedStateIndex.coerceIn(0, last)) }
    }

    // The centred index at first composition and again each time a scroll ends.
    LaunchedEffect(state) {
        snapshotFlow { if (state.isScrollInProgress) null else state.centredIndex() }
            .filterNotNull()
            .collect { if (count > 0) report(it.coerceIn(0, count - 1)) }
    }

    // A fixed height, so that a parent asking for intrinsic sizes gets it without measuring the list.
    Box(modifier.width(size.width).height(size.height * (offset * 2 + 1)), contentAlignment = Alignment.Center) {
        if (selectorOptions.enabled) {
            Box(Modifier.fillMaxWidth().height(size.height).background(Color.Gray.copy(alpha = 0.2f)))
        }
        LazyColumn(
            state = state,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = size.height * offset),
            flingBehavior = rememberSnapFlingBehavior(state),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            items(totalStates) { index ->
                val faded = selectorOptions.selectorEffectEnabled && index != centred
                Box(Modifier.size(size).alpha(if (faded) 0.4f else 1f), contentAlignment = Alignment.Center) {
                    view(index)
                }
            }
        }
    }
}

/** The row nearest the viewport's centre; before the first layout, the first row shown. */
private fun LazyListState.centredIndex(): Int {
    val info = layoutInfo
    val centre = (info.viewportStartOffset + info.viewportEndOffset) / 2
    return info.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - centre) }?.index
        ?: firstVisibleItemIndex
}
