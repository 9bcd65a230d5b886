/*
 * Filter kinds. Only Dangerous changes how an unselected row looks in setSelected.
 */
package com.fenrotor.app.ui.pages.home.explore.filters

enum class FilterType {
  MultiChoose,
  Single,
  Dangerous
}
