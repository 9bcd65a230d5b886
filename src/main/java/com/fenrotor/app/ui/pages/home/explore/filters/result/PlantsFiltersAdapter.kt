/*
 * Lists the applied filters as rows that show each pair's value, and passes the pair and its
 * position to itemClick when a row's remove view is tapped. The adapter reads the list it was
 * given, so the caller must change that list and notify the adapter together.
 */
package com.fenrotor.app.ui.pages.home.explore.filters.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrotor.app.R

class PlantsFiltersAdapter(
  private val filters: List<Pair<String, String>>,
  private val itemClick: (Int, Pair<String, String>) -> Unit
) : RecyclerView.Adapter<PlantsFiltersAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(
      LayoutInflater
        .from(parent.context)
        .inflate(R.layout.item_matches_filter, parent, false),
      itemClick
    )

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.setUp(position)
  }

  override fun getItemCount(): Int {
    return filters.size
  }

  inner class ViewHolder(
    view: View,
    val itemClick: (Int, Pair<String, String>) -> Unit
  ) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.name)
    val removeView: View = view.findViewById(R.id.remove)

    fun setUp(position: Int) {
      val filter = filters[position]
      textView.setText(filter.second)
      removeView.setOnClickListener {
        // The position is read at click time while filter was captured at bind time, so the
        // position reflects any moves since binding.
        itemClick(absoluteAdapterPosition, filter)
      }
    }
  }

  companion object {
    /**
     * Type key that marks a pair as a category; FilterResultViewModel checks for it when mapping
     * names back to ids.
     */
    const val FILTER_TYPE_CATEGORY = "PlantCategory"
  }
}
