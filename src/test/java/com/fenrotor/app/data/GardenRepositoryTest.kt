package com.fenrotor.app.data

import com.fenrotor.app.TestEnv
import com.fenrotor.app.data.repository.PlantsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GardenRepositoryTest : TestEnv() {
    private val repository: PlantsRepository get() = GlobalContext.get().get()

    @Test
    fun plantFromTheServerSavedToTheGardenComesBackUnderItsName() {
        val plant = runBlocking { repository.getPlant(8) }
        assertEquals("Rose", plant.name)

        runBlocking { repository.savePlant(plant) }

        val saved = repository.observeSavedPlants().await { it.isNotEmpty() }
        assertEquals(listOf("Rose"), saved.map { it.name })
        assertEquals(8L, saved[0].plant.id)
    }
}
