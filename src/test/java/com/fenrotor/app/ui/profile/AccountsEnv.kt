package com.fenrotor.app.ui.profile

import android.view.View
import android.view.ViewGroup
import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.local.db.plant.my.MyPlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantsDao
import com.fenrotor.app.data.repository.PlantsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** Helpers of the account and profile tests. */
abstract class AccountsEnv : TestEnv() {
    val repository: PlantsRepository get() = GlobalContext.get().get()

    /** A login no other test uses (the server replacement lives for the whole run). */
    fun newEmail() = "user${System.nanoTime()}@example.com"

    /** An account made on the server through the app's repository, with the Rose (plant 8) in its garden. */
    fun signedUpWithRose(email: String, password: String, name: String) = runBlocking(Dispatchers.IO) {
        repository.savePlant(repository.getPlant(8))
        repository.signUp(name, email, password, "com.fenrotor.app")
    }

    fun myPlants(): List<MyPlantEntity> = runBlocking(Dispatchers.IO) { GlobalContext.get().get<MyPlantsDao>().getAll() }

    /** Every view under root with this id. */
    fun View.allWithId(id: Int): List<View> =
        (if (this.id == id) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allWithId(id) } } ?: emptyList())
}
