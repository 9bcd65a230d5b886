/*
 * Holds one disease search result bound from JSON by Gson, and offers a DiffUtil callback that
 * keys rows on id.
 */
package com.fenrotor.app.data.remote.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class DiseaseSearch(
    @SerializedName("id")
    val id: Long = -1,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("diagnosis_type")
    val type: String = ""
) {
    companion object {
        var diffCallback =
            object : DiffUtil.ItemCallback<DiseaseSearch>() {
                override fun areItemsTheSame(
                    oldItem: DiseaseSearch,
                    newItem: DiseaseSearch
                ): Boolean {
                    // Equal ids make DiffUtil treat the pair as one entry that may have moved or
                    // been updated.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DiseaseSearch,
                    newItem: DiseaseSearch
                ): Boolean {
                    // DiffUtil calls this only for pairs already matched by id, and data class
                    // equality checks all four properties, so a new imageUrl alone counts as a
                    // change.
                    return oldItem == newItem
                }
            }
    }
}
