/*
 * Turns each emitted list of saved plants into a list of RemindersEntity items that is pushed into
 * the mediator. Each call detaches the previous plant and reminder queries and then queries plant
 * data for the saved plants' plantIds. Every plant result then replaces the reminder query with a
 * fresh one. The plant query is kept in the shared plantsSource reference and the reminder query
 * in this object, so only the newest subscriptions feed the mediator.
 */
package com.fenrotor.app.data.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.fenrotor.app.data.local.db.plant.PlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantEntity
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant
import com.fenrotor.app.ui.pages.home.garden.reminders.RemindersEntity
import kotlin.jvm.internal.Ref

/**
 * Combines the saved plants, their plant data and all reminders into [RemindersEntity] items,
 * re-subscribing to the plant and reminder sources whenever the saved plants change.
 */
class RemindersByPlantsObserver(
    private val plantsSource: Ref.ObjectRef<LiveData<List<PlantEntity>>?>,
    private val repository: PlantsRepository,
    private val mediatorLiveData: MediatorLiveData<List<RemindersEntity>>
) : Function1<List<MyPlantEntity?>?, Unit> {
    /**
     * Current reminder query. It is replaced each time the plant query emits and is detached on
     * the next invoke.
     */
    private var source: LiveData<List<MyReminderEntity>>? = null

    override operator fun invoke(myPlants: List<MyPlantEntity?>?) {
        // The previous plant and reminder queries are detached before new ones are built, so
        // results for an outdated list of saved plants stop reaching the mediator.
        if (plantsSource.element != null) {
            val liveData: LiveData<List<PlantEntity>>? = plantsSource.element
            checkNotNull(liveData)
            mediatorLiveData.removeSource(liveData)
        }
        source?.let { mediatorLiveData.removeSource(it) }
        val ids: MutableList<Long> = ArrayList<Long>()
        // A null list or a null entry throws NullPointerException. Ids are collected in the saved
        // plants' order, duplicates included.
        myPlants!!.forEach {
            ids.add(it!!.plantId)
        }
        plantsSource.element = repository.plantsDao.byPlantId(ids)
        val liveData: LiveData<List<PlantEntity>>? = plantsSource.element
        checkNotNull(liveData)
        mediatorLiveData.addSource(liveData, Observer<List<PlantEntity>> { loadedPlants ->
            if (source != null) {
                mediatorLiveData.removeSource(source!!)
            }
            source = repository.remindersDao.getAllByLiveData()

            mediatorLiveData.addSource<List<MyReminderEntity>>(source!!, Observer { reminders ->
                val result: MutableList<RemindersEntity> = ArrayList()

                // Output follows the saved plants' order. A saved plant with no loaded PlantEntity
                // is left out, and one that matches several loaded plants yields one item per
                // match.
                myPlants.forEach { myPlant ->
                    loadedPlants.forEach { plant ->
                        if (myPlant!!.plantId == plant.id) {
                            val loadedReminders: MutableList<MyReminderEntity> = mutableListOf()
                            // Reminders are matched by the saved plant's own id, not its plantId.
                            // For example, saved plant id 5 with plantId 12 pairs with PlantEntity
                            // 12 and takes the reminders whose plantId is 5.
                            reminders.forEach { reminder ->
                                if (reminder.plantId == myPlant.id)
                                    loadedReminders.add(reminder)
                            }
                            // An empty or null customName falls back to name.
                            val name = if (TextUtils.isEmpty(myPlant.customName)) myPlant.name else myPlant.customName
                            val reminderEntity =
                                RemindersEntity(
                                    MyPlant(
                                        myPlant.id!!,
                                        plant,
                                        name),
                                    loadedReminders)
                            result.add(reminderEntity)
                        }
                    }
                }

                mediatorLiveData.value = result
            })
        })
    }
}
