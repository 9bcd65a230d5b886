/*
 * Stores a scanned disease keyed by its name, built from a remote scan result and parcelable. A
 * shared DiffUtil callback lets list adapters match rows by name and redraw them when any field
 * changes.
 */
package com.fenrotor.app.data.local.db.disease.scan

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenrotor.app.data.remote.model.ScanResponse
import kotlinx.parcelize.Parcelize

@Entity(tableName = "scannedDiseases")
@Parcelize
data class ScannedDiseaseEntity(
    @PrimaryKey
    val name: String,
    val imageUrl: String?
): Parcelable {
    companion object {

        /**
         * Items match on name, the primary key. Contents compare with data-class equality over
         * name and imageUrl.
         */
        var diffCallback: DiffUtil.ItemCallback<ScannedDiseaseEntity> =
            object : DiffUtil.ItemCallback<ScannedDiseaseEntity>() {
                override fun areItemsTheSame(
                    oldItem: ScannedDiseaseEntity,
                    newItem: ScannedDiseaseEntity
                ): Boolean {
                    return oldItem.name == newItem.name
                }

                override fun areContentsTheSame(
                    oldItem: ScannedDiseaseEntity,
                    newItem: ScannedDiseaseEntity
                ): Boolean {
                    return oldItem == newItem
                }
            }

        /**
         * Takes the small URL of the first image, so a null or empty image list leaves imageUrl
         * null.
         */
        fun from(disease: ScanResponse.Data): ScannedDiseaseEntity {
            return ScannedDiseaseEntity(
                disease.name,
                disease.images?.firstOrNull()?.smallUrl
            )
        }
    }
}
