/*
 * Models a disease record read from JSON by Gson, with each property bound to its snake_case key
 * and diagnosis_type read into type. It also supplies a DiffUtil callback that matches list
 * entries by id, then compares every field to decide whether a row changed.
 */
package com.fenrotor.app.data.remote.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class DiseaseDetails(
    @SerializedName("id")
    val id: Long = -1,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("image_url")
    val imageUrl: String?,

    @SerializedName("diagnosis_type")
    val type: String = "",

    @SerializedName("caused_by")
    val causedBy: String = "",

    @SerializedName("overview")
    val overview: String = "",

    @SerializedName("causes")
    val causes: String = "",

    @SerializedName("treatment")
    val treatment: String = "",

    @SerializedName("prevention")
    val prevention: String = ""
) {
    companion object {
        var diffCallback =
            object : DiffUtil.ItemCallback<DiseaseDetails>() {
                override fun areItemsTheSame(
                    oldItem: DiseaseDetails,
                    newItem: DiseaseDetails
                ): Boolean {
                    // Identity rests on id alone, so two entries both left at the default -1 count
                    // as the same item.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: DiseaseDetails,
                    newItem: DiseaseDetails
                ): Boolean {
                    // Data class equality compares all nine constructor properties, so a change to
                    // any text field, such as treatment, marks the row as changed.
                    return oldItem == newItem
                }
            }
    }
}
