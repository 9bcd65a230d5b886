/*
 * Registers the app's dependencies with Koin: a shared dispatcher and Main-thread scope, one
 * logging HTTP client, two Retrofit instances told apart by string qualifiers that each create one
 * API interface, preferences and view models. Both Retrofit builders pull the same Gson and client
 * through get(), which Koin resolves on first request, so declaration order inside the block does
 * not matter.
 */
package com.fenrotor.app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.remote.ChatApi
import com.fenrotor.app.data.remote.ChatEndpoints
import com.fenrotor.app.data.remote.Endpoints
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.ui.pages.home.explore.filters.result.FilterResultViewModel
import com.fenrotor.app.ui.pages.home.explore.search.SearchPlantsViewModel
import com.fenrotor.app.ui.pages.home.scan.ScanViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

val appModule = module {
    single<CoroutineDispatcher> { Dispatchers.Default }
    single<CoroutineScope> {
        CoroutineScope(Dispatchers.Main + Job())
    }
    single<OkHttpClient> {
        val logging = HttpLoggingInterceptor().apply {
            // BODY level logs full request and response bodies for every call made through this
            // shared client.
            level = HttpLoggingInterceptor.Level.BODY
        }
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
    }
    single(qualifier = named("Endpoints.BASE_URL")) {
        // The base URL comes from a JVM system property and falls back to the constant when the
        // property is unset. Scalars is added before Gson because Retrofit tries converters in
        // order, so String bodies are read as plain text rather than parsed as JSON.
        Retrofit.Builder()
            .baseUrl(System.getProperty("plant.base.url", Endpoints.BASE_URL)!!)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .client(get())
            .build()
    }
    
    // Chat API retrofit
    single(qualifier = named("ChatEndpoints.CHAT_BASE_URL")) {
        Retrofit.Builder()
            .baseUrl(System.getProperty("chat.base.url", ChatEndpoints.CHAT_BASE_URL)!!)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get()))
            .client(get())
            .build()
    }
    
    // The qualifier string must match the Retrofit declaration exactly, or Koin cannot resolve it.
    single<PlantApi> {
        get<Retrofit>(qualifier = named("Endpoints.BASE_URL")).create(PlantApi::class.java)
    }
    
    single<ChatApi> {
        get<Retrofit>(qualifier = named("ChatEndpoints.CHAT_BASE_URL")).create(ChatApi::class.java)
    }
    single<Gson> {
        GsonBuilder()
            .create()
    }
    
    // Preferences
    single { Prefs(get()) }

    // viewModel definitions give each owning screen its own instance, unlike the single
    // definitions above.
    viewModel { SearchPlantsViewModel(get()) }
    viewModel { FilterResultViewModel(get()) }
    viewModel { ScanViewModel(get(), get()) }
}

/**
 * Combines this module with the database and repository modules so all three load as one list.
 */
val appModules = listOf(
    appModule,
    dbModule,
    repositoryModule,
)
