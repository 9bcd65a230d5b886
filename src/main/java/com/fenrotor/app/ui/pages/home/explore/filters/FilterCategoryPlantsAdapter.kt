/*
 * Shows plant categories in a RecyclerView, each row with a name, a rounded image and a checked
 * state. The adapter only reads selectedItems, a set of category ids. A click sends the item id
 * and position through itemClick and changes nothing here. A new checked look appears only when a
 * row is bound again and selectedItems then holds that id.
 */
package com.fenrotor.app.ui.pages.home.explore.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity

class FilterCategoryPlantsAdapter(
  private val items: List<PlantCategoryEntity>,
  private val selectedItems: Set<Int>,
  private val itemClick: (categoryId: Int, position: Int) -> Unit
) : RecyclerView.Adapter<FilterCategoryPlantsAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
      view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_plant_category, parent, false),
      itemClick = itemClick
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The holder reads items and selectedItems straight from the adapter, because it is an inner
    // class.
    holder.setUp(position)
  }

  override fun getItemCount(): Int = items.size

  inner class ViewHolder(
    view: View,
    val itemClick: (categoryId: Int, position: Int) -> Unit
  ) : RecyclerView.ViewHolder(view) {

    val textView: TextView = view.findViewById(R.id.text)
    val imageView: ImageView = view.findViewById(R.id.image)
    val checkedImage: ImageView = view.findViewById(R.id.checked)
    val frame: View = view.findViewById(R.id.frame)

    fun setUp(position: Int) {
      val item = items[position]
      textView.text = item.name

      // The listener is set again on every bind, so a recycled holder reports the item it now
      // shows.
      itemView.setOnClickListener { itemClick(item.id, position) }

      // The image loads asynchronously through Coil's shared loader and is drawn into imageView,
      // with 12f rounded corners.
      val loader: ImageLoader = Coil.imageLoader(imageView.context)
      val request = ImageRequest.Builder(imageView.context)
        .data(item.verticalImage)
        .target(imageView)
        .transformations(RoundedCornersTransformation(12f))
        .build()
      loader.enqueue(request)

      // Both branches set visibility, background and text color, so a recycled row never keeps the
      // previous item's checked look.
      if (selectedItems.contains(item.id)) {
        checkedImage.visibility = View.VISIBLE
        frame.setBackgroundResource(
          R.drawable.background_rounded_green_12
        )
        textView.setTextColor(textView.context.getColor(R.color.green))
      } else {
        checkedImage.visibility = View.GONE
        frame.setBackgroundResource(
          R.drawable.background_rounded_transparent_12
        )
        textView.setTextColor(textView.context.getColor(R.color.exploreCategoryTitle))
      }
    }
  }
}
