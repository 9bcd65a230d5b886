/*
 * Declares the plant service calls as Retrofit suspend functions that resolve to decoded model
 * objects. Lookups use GET, with ids filled into path placeholders and paging passed as limit and
 * offset query parameters. The sign-up, sign-in, filter search, batch details, recognition, health
 * check and garden save calls POST a request body given as a String. Only the profile and account
 * deletion calls take a header map from the caller, and several POSTs add a fixed JSON
 * Content-Type.
 */
package com.fenrotor.app.data.remote

import com.fenrotor.app.data.local.db.plant.PlantEntity
import com.fenrotor.app.data.remote.model.DiseaseDetails
import com.fenrotor.app.data.remote.model.DiseaseSearch
import com.fenrotor.app.data.remote.model.DiseaseSuggestion
import com.fenrotor.app.data.remote.model.GardenResponse
import com.fenrotor.app.data.remote.model.LoginResponse
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.data.remote.model.PlantCategory
import com.fenrotor.app.data.remote.model.PlantFilters
import com.fenrotor.app.data.remote.model.PlantResponse
import com.fenrotor.app.data.remote.model.ProfileResponse
import com.fenrotor.app.data.remote.model.ScanResponse
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PlantApi {
    @GET(Endpoints.GET_PLANT_CATEGORIES)
    suspend fun getCategories(): List<PlantCategory>

    /**
     * Unlike the Google and Facebook variants below, these two calls carry no fixed Content-Type
     * header.
     */
    @POST(Endpoints.SIGN_UP)
    suspend fun signUp(@Body body: String?): LoginResponse

    @POST(Endpoints.SIGN_IN)
    suspend fun signIn(@Body body: String?): LoginResponse

    @Headers("Content-Type: application/json")
    @POST(Endpoints.GOOGLE_SIGNUP)
    suspend fun signUpWithGoogle(@Body body: String?): LoginResponse

    @Headers("Content-Type: application/json")
    @POST(Endpoints.FACEBOOK_SIGNUP)
    suspend fun signUpWithFacebook(@Body body: String?): LoginResponse

    @GET(Endpoints.PROFILE)
    suspend fun getProfileInfo(@HeaderMap authedHeaders: HashMap<String, String>): ProfileResponse

    @GET(Endpoints.GET_PLANT_FILTERS)
    suspend fun getFilters(): PlantFilters

    /**
     * size becomes the limit query and start the offset, so categoryId 3, size 20 and start 40
     * request plants/category/3?limit=20&offset=40.
     */
    @GET(Endpoints.GET_PLANTS_BY_CATEGORY)
    suspend fun getPlantsByCategory(
        @Path("id") categoryId: Int,
        @Query("limit") size: Int,
        @Query("offset") start: Int
    ): PlantResponse

    @GET(Endpoints.SEARCH_PLANTS)
    suspend fun searchPlantsByName(
        @Query("name") name: String,
        @Query("limit") size: Int,
        @Query("offset") start: Int
    ): PlantResponse

    /**
     * Uses the same path as the name search and differs only by the extra category_id query.
     */
    @GET(Endpoints.SEARCH_PLANTS)
    suspend fun searchPlantsInCategory(
        @Query("category_id") categoryId: Int,
        @Query("name") name: String,
        @Query("limit") size: Int,
        @Query("offset") start: Int
    ): PlantResponse

    /**
     * Filter criteria travel in the body, while paging stays in the query string.
     */
    @POST(Endpoints.FILTER_SEARCH)
    suspend fun searchPlantsByFilter(
        @Body body: String?,
        @Query("limit") size: Int,
        @Query("offset") start: Int
    ): PlantResponse

    @GET(Endpoints.SEARCH_DISEASES)
    suspend fun searchDiseasesByName(
        @Query("name") name: String,
        @Query("limit") size: Int,
        @Query("offset") start: Int
    ): List<DiseaseSearch>

    /**
     * The response is decoded straight into the local database entity type rather than a separate
     * remote model.
     */
    @GET(Endpoints.GET_PLANT_DETAILS)
    suspend fun getPlantDetails(@Path("id") plantId: Long): PlantEntity

    @Headers("Content-Type: application/json")
    @POST(Endpoints.GET_PLANTS_DETAILS)
    suspend fun getPlantsDetails(@Body body: String?): List<PlantEntity>

    @GET(Endpoints.GET_RANDOM_PLANTS)
    suspend fun getRandomPlants(): List<Plant>

    @GET(Endpoints.GET_COMMON_DISEASES)
    suspend fun getCommonDiseases(): List<DiseaseSuggestion>

    @GET(Endpoints.GET_RANDOM_DISEASES)
    suspend fun getRandomDiseases(): List<DiseaseSuggestion>

    @GET(Endpoints.GET_DISEASE)
    suspend fun getDisease(@Path("id") diseaseId: Long): DiseaseDetails

    @POST(Endpoints.RECOGNIZE)
    suspend fun recognizePlant(@Body body: String?): ScanResponse

    @POST(Endpoints.HEALTH_CHECK)
    suspend fun healthCheck(@Body body: String?): ScanResponse

    /**
     * With no return type, the response body is discarded. As with the other suspend calls here, a
     * non-success status is thrown as an HttpException.
     */
    @Headers("Content-Type: application/json")
    @POST(Endpoints.SET_GARDEN)
    suspend fun setGardenInfo(@Body body: String?)

    @GET(Endpoints.GARDEN)
    suspend fun getGardenInfo(@Path("id") userId: Long): GardenResponse

    /**
     * Sends a DELETE with the caller's headers and no body, and returns nothing.
     */
    @DELETE(Endpoints.DELETE_ACCOUNT)
    suspend fun deleteAccount(@HeaderMap authedHeaders: HashMap<String, String>)
}
