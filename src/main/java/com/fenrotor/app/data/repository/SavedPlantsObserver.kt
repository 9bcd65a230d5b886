/*
 * Rebuilds the list of MyPlant items each time the saved plants change, replacing the previous
 * plant query registered on the mediator with one for the new plantIds. The query is stored in the
 * shared plantsSource reference, so the next call can detach it before adding its own.
 */
package com.fenrotor.app.data.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.fenrotor.app.data.local.db.plant.PlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantEntity
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant
import kotlin.jvm.internal.Ref

/**
 * Maps the saved plants to [MyPlant] items, re-subscribing to the plant source whenever
 * the saved plants change.
 */
class SavedPlantsObserver(
        private val plantsSource: Ref.ObjectRef<LiveData<List<PlantEntity>>?>,
        private val repository: PlantsRepository,
        private val mediatorLiveData: MediatorLiveData<List<MyPlant>>
) : Function1<List<MyPlantEntity?>?, Unit> {
    override operator fun invoke(myPlants: List<MyPlantEntity?>?) {
        // Without this removal, the older query would keep emitting and overwrite the mediator
        // with a list built from the earlier saved plants.
        if (plantsSource.element != null) {
            val liveData: LiveData<List<PlantEntity>>? = plantsSource.element
            checkNotNull(liveData)
            mediatorLiveData.removeSource(liveData)
        }
        val ids: MutableList<Long> = ArrayList<Long>()
        // A null list or a null entry throws NullPointerException.
        myPlants!!.forEach {
            ids.add(it!!.plantId)
        }
        plantsSource.element = repository.plantsDao.byPlantId(ids)
        val liveData: LiveData<List<PlantEntity>>? = plantsSource.element
        checkNotNull(liveData)
        mediatorLiveData.addSource(liveData, Observer<List<PlantEntity>> { loadedPlants ->
            val result: MutableList<MyPlant> = ArrayList()
            // Saved plants with no matching PlantEntity are dropped, and the result keeps the
            // saved plants' order.
            myPlants.forEach { myPlant ->
                // Only the first matching plant is used.
                for (plant in loadedPlants) {
                    if (myPlant!!.plantId == plant.id) {
                        // An empty or null customName falls back to name.
                        val name = if (TextUtils.isEmpty(myPlant.customName)) myPlant.name else myPlant.customName
                        result.add(MyPlant(myPlant.id!!, plant, name))
                        break
                    }
                }
            }
            mediatorLiveData.value = result
        })
    }
}
