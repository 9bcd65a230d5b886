/*
 * Carries a suggested disease's id, name and nullable image URL from JSON via Gson, plus a
 * DiffUtil callback that treats equal ids as one item and full equality as unchanged content.
 */
package com.fenrotor.app.data.remote.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class DiseaseSuggestion(
    @SerializedName("id")
    val id: Long = -1,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("image_url")
    val imageUrl: String?
) {
    companion object {
        var diffCallback =
            object : DiffUtil.ItemCallback<DiseaseSuggestion>() {
                override fun areItemsTheSame(
                    oldItem: DiseaseSuggestion,
                    newItem: DiseaseSuggestion
                ): Boolean {
                    // Matching on id lets DiffUtil treat a renamed suggestion as an updated row
                    // rather than a removal plus an insertion.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DiseaseSuggestion,
                    newItem: DiseaseSuggestion
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
