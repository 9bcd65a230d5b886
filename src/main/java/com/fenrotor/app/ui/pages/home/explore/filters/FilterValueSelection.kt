/*
 * Styles a filter value row for its selection state. A selected row looks the same for every
 * FilterType. An unselected row is red for Dangerous and neutral for the others. Both paths set
 * the background, the text color and the visibility of checked, so a reused row drops its earlier
 * styling.
 */
package com.fenrotor.app.ui.pages.home.explore.filters

import android.view.View
import com.fenrotor.app.R
import com.fenrotor.app.databinding.ItemFilterValueBinding

internal fun ItemFilterValueBinding.setSelected(type: FilterType, selected: Boolean) {
  if (selected) {
    root.setBackgroundResource(R.drawable.background_rounded_filter_selected)
    value.setTextColor(value.context.getColor(R.color.white))
    checked.visibility = View.VISIBLE
  }
  else {
    checked.visibility = View.GONE
    when(type) {
      FilterType.Dangerous -> {
        root.setBackgroundResource(R.drawable.background_rounded_filter_red)
        value.setTextColor(value.context.getColor(R.color.textRed))
      }
      else -> {
        root.setBackgroundResource(R.drawable.background_rounded_filter_normal)
        value.setTextColor(value.context.getColor(R.color.exploreCategoryTitle))
      }
    }
  }
}
