/*
 * Gson fills this list item from the plant search and listing calls, and the companion's DiffUtil
 * callback tells list adapters which rows changed.
 */
package com.fenrotor.app.data.remote.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

/**
 * Plant list item, as the search, category, filter and top trends calls return it.
 */
data class Plant(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("synonym") val synonym: List<String>?
) {
    companion object {
        var diffCallback: DiffUtil.ItemCallback<Plant> = object : DiffUtil.ItemCallback<Plant>() {
            // Rows match by id, so an edited plant is redrawn in place rather than removed and
            // reinserted.
            override fun areItemsTheSame(oldItem: Plant, newItem: Plant): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Plant, newItem: Plant): Boolean =
                oldItem == newItem
        }
    }
}
