/*
 * A Koin module that registers three repositories as singletons, so each is built once on first
 * request and shared by every place that injects it.
 */
package com.fenrotor.app.di

import com.fenrotor.app.data.repository.AiChatRepository
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.data.repository.auth.AuthRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The repositories that MainActivity and the fragments inject.
 */
val repositoryModule = module {
    // Each get() is resolved from other Koin definitions by the type of the constructor parameter
    // in its position.
    single { PlantsRepository(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { AiChatRepository(get(), get(), get()) }
    // This repository takes the Android context that was registered with Koin at startup.
    single { AuthRepository(androidContext()) }
}
