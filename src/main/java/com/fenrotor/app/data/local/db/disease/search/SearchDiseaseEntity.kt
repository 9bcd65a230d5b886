/*
 * Room row for a disease found by search, keyed by its numeric id and copied field by field from
 * remote disease details.
 */
package com.fenrotor.app.data.local.db.disease.search

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fenrotor.app.data.remote.model.DiseaseDetails
import kotlinx.parcelize.Parcelize

@Entity(tableName = "searchDiseases")
@Parcelize
data class SearchDiseaseEntity(
    @PrimaryKey
    var id: Long,
    val name: String = "",
    val imageUrl: String?,
    val type: String = "",
): Parcelable {

    companion object {

        /**
         * Arguments are positional, so their order must stay id, name, imageUrl, type.
         */
        fun from(disease: DiseaseDetails): SearchDiseaseEntity {
            return SearchDiseaseEntity(
                disease.id,
                disease.name,
                disease.imageUrl,
                disease.type
            )
        }
    }
}
