/*
 * Combines the remote plant API, the local DAO tables and the preferences store into one data
 * layer for the plant catalogue, the user's garden, reminders, scans and the account. Server lists
 * reach the UI as paged LiveData, built from a new Pager for each query. Garden lists come from
 * DAO LiveData passed through MediatorLiveData observers. The account methods share state in prefs
 * (token, userId, name, email, avatar), where a userId of -1 marks a signed-out user and stops
 * garden uploads. Sign-in paths fetch the profile with the token, then the garden by profile id,
 * then fill the local tables and prefs; local edits push the whole garden back through
 * sendGardenInfo.
 */
package com.fenrotor.app.data.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.carterchen247.alarmscheduler.AlarmScheduler
import com.google.gson.Gson
import com.fenrotor.app.data.local.User
import com.fenrotor.app.data.local.db.category.CategoryDao
import com.fenrotor.app.data.local.db.category.PlantCategoryEntity
import com.fenrotor.app.data.local.db.disease.scan.ScanDiseaseDao
import com.fenrotor.app.data.local.db.disease.scan.ScannedDiseaseEntity
import com.fenrotor.app.data.local.db.disease.search.SearchDiseaseDao
import com.fenrotor.app.data.local.db.disease.search.SearchDiseaseEntity
import com.fenrotor.app.data.local.db.plant.PlantDao
import com.fenrotor.app.data.local.db.plant.PlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantEntity
import com.fenrotor.app.data.local.db.plant.my.MyPlantsDao
import com.fenrotor.app.data.local.db.plant.search.SearchPlantEntity
import com.fenrotor.app.data.local.db.plant.search.SearchPlantsDao
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.ReminderDao
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.remote.PlantApi
import com.fenrotor.app.data.remote.model.DiseaseSearch
import com.fenrotor.app.data.remote.model.GardenResponse
import com.fenrotor.app.data.remote.model.LoginResponse
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.data.remote.model.PlantFilters
import com.fenrotor.app.data.remote.model.ProfileResponse
import com.fenrotor.app.data.remote.model.ScanResponse
import com.fenrotor.app.data.remote.model.request.PlantFiltersRequest
import com.fenrotor.app.data.remote.model.request.PlantsInfoRequest
import com.fenrotor.app.data.remote.model.request.SaveGardenRequest
import com.fenrotor.app.data.remote.model.request.ScanRequest
import com.fenrotor.app.data.remote.model.request.signup.FacebookRequest
import com.fenrotor.app.data.remote.model.request.signup.GoogleLoginRequest
import com.fenrotor.app.data.remote.model.request.signup.LoginRequest
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant
import com.fenrotor.app.ui.pages.home.garden.reminders.RemindersEntity
import com.fenrotor.app.ui.pages.home.scan.result.model.AiScanResult
import com.fenrotor.app.utils.Utils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Keeps no mutable state of its own: session data lives in prefs, and garden and reminder data
 * live in the DAOs.
 */
class PlantsRepository(
    private val plantApi: PlantApi,
    internal val plantsDao: PlantDao,
    internal val remindersDao: ReminderDao,
    private val categoryDao: CategoryDao,
    private val searchDao: SearchPlantsDao,
    private val myPlantsDao: MyPlantsDao,
    private val searchDiseaseDao: SearchDiseaseDao,
    private val scanDiseaseDao: ScanDiseaseDao,
    private val gson: Gson,
    private val prefs: Prefs,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {


    suspend fun getRandomPlants() = plantApi.getRandomPlants()


    /**
     * The garden's plants, each with its catalogue entry and its reminders (RemindersByPlantsObserver).
     */
    val plantsWithReminders: LiveData<List<RemindersEntity>>
        get() {
            // Each read of the property builds a new MediatorLiveData, so every caller gets its
            // own stream and its own observer.
            val plantsWithReminders = MediatorLiveData<List<RemindersEntity>>()
            // The observer gets an empty Ref.ObjectRef and a reference to this repository; the
            // same observer instance handles every emission of the garden list.
            val observer = RemindersByPlantsObserver(Ref.ObjectRef(), this, plantsWithReminders)
            plantsWithReminders.addSource(myPlantsDao.observeMyPlants(), observer::invoke)
            return plantsWithReminders
        }


    suspend fun getSearchedPlants() = searchDao.getAll()

    suspend fun getFilters(): PlantFilters = plantApi.getFilters()


    /**
     * If getCategories throws, the exception reaches the caller before replaceAll runs, so the
     * stored categories stay unchanged.
     */
    suspend fun updateCategories() {
        val categories = plantApi.getCategories()
        categoryDao.replaceAll(
            categories.map {
                PlantCategoryEntity(
                    id = it.id,
                    name = it.name,
                    horizontalImage = it.horizontalImage,
                    verticalImage = it.verticalImage
                )
            }
        )
    }


    fun observeCategories(): LiveData<List<PlantCategoryEntity>> = categoryDao.observeCategories()

    suspend fun getCategories(): List<PlantCategoryEntity> = categoryDao.getAll()


    /**
     * The Paging library calls pagingSourceFactory again on each refresh, so every invalidation
     * gets a fresh SearchPlantsPagingSource for the same category id.
     */
    fun getPlantsByCategory(id: Int): LiveData<PagingData<Plant>> {
        val dataPager = Pager(
            config = PagingConfig(pageSize = SearchPlantsPagingSource.NETWORK_PAGE_SIZE),
            pagingSourceFactory = { SearchPlantsPagingSource(plantApi, id) }
        )
        return dataPager.liveData
    }


    fun searchPlantsInCategory(categoryId: Int, name: String): LiveData<PagingData<Plant>> {
        val dataPager = Pager(
            PagingConfig(pageSize = SearchPlantsPagingSource.NETWORK_PAGE_SIZE),
            pagingSourceFactory = { SearchPlantsPagingSource(plantApi, categoryId, name) }
        )
        return dataPager.liveData
    }


    /**
     * The named argument leaves the category parameter at the paging source's default, so this
     * searches by name alone.
     */
    fun searchByName(name: String): LiveData<PagingData<Plant>> {
        val dataPager = Pager(
            PagingConfig(pageSize = SearchPlantsPagingSource.NETWORK_PAGE_SIZE),
            pagingSourceFactory = { SearchPlantsPagingSource(plantApi, name = name) }
        )
        return dataPager.liveData
    }

    /**
     * Passing start = 0 and size = 0 asks the server only for the match count. A null count is
     * reported as the string "0".
     */
    suspend fun getFilterMatches(categories: Set<Int>?, filters: Map<String, Set<String>>): String {
        val requestBody = getFiltersRequestBody(categories, filters)
        return plantApi.searchPlantsByFilter(
            requestBody,
            start = 0,
            size = 0
        ).count ?: "0"
    }


    /**
     * The page size here is a fixed 30, not a paging-source constant. The request body is rebuilt
     * from the same captured sets each time the factory creates a source.
     */
    fun getFilteredPlants(
        categories: Set<Int>,
        filters: Map<String, Set<String>>
    ): LiveData<PagingData<Plant>> {
        return Pager(
            config = PagingConfig(pageSize = 30),
            pagingSourceFactory = {
                FilterPlantsPagingSource(
                    plantApi,
                    getFiltersRequestBody(categories, filters)
                )
            }
        ).liveData
    }

    /**
     * Leaves out empty criteria. For example, categories = {} with filters {"light": {"sun"},
     * "water": {}} gives categoryIds = null and a single Filter("light", ["sun"]). A null
     * categories set also gives null.
     */
    private fun getFiltersRequestBody(
        categories: Set<Int>?,
        filters: Map<String, Set<String>>
    ): String {
        val categoriesFilter = categories?.let { if (it.isEmpty()) null else it.toList() }
        val searchFilters = filters.keys.mapNotNull {
            filters[it].let { list ->
                if (list == null || list.isEmpty()) null else PlantFiltersRequest.Filter(
                    name = it,
                    values = list.toList()
                )
            }
        }
        return gson.toJson(
            PlantFiltersRequest(
                categoryIds = categoriesFilter,
                filters = searchFilters
            )
        )
    }


    suspend fun getPlant(plantId: Long) = plantApi.getPlantDetails(plantId)

    /**
     * The catalogue entry is written before the garden row, so the garden row's plantId always has
     * a plantsDao entry. Name clashes are checked only among garden rows of this same catalogue
     * plant.
     */
    suspend fun savePlant(plant: PlantEntity) {
        plantsDao.insert(plant)
        val id = plant.id
        var newPlantName = plant.name
        val count = myPlantsDao.countPlants(id)
        if (myPlantsDao.getByName(id, newPlantName) != null) {
            // the name is taken: look for the first free "<name> <number>"
            var currentNumber = 1
            // For example, with "Fern" and "Fern 1" both taken for this plant, the loop tries
            // "Fern 1" and then settles on "Fern 2". When count is 0, the loop body is skipped and
            // the name stays as given.
            while (count != 0L) {
                newPlantName = "${plant.name} $currentNumber"
                if (myPlantsDao.getByName(id, newPlantName) == null) break
                currentNumber++
            }
        }
        // A null id lets the DAO assign the row id. Both name fields start as the resolved name.
        myPlantsDao.insert(
            MyPlantEntity(
                id = null,
                plantId = id,
                name = newPlantName,
                customName = newPlantName
            )
        )
    }


    suspend fun saveSearchedPlant(plant: SearchPlantEntity) {
        searchDao.insert(plant)
    }


    /**
     * Follows the same pattern as plantsWithReminders: a new MediatorLiveData and observer for
     * each call, fed by the garden table.
     */
    fun observeSavedPlants(): LiveData<List<MyPlant>> {
        val savedPlants = MediatorLiveData<List<MyPlant>>()
        val observer = SavedPlantsObserver(Ref.ObjectRef(), this, savedPlants)
        savedPlants.addSource(myPlantsDao.observeMyPlants(), observer::invoke)
        return savedPlants
    }


    /**
     * myPlantId is the garden row and plantId its catalogue entry. The catalogue row is removed
     * only once no garden row refers to it. Nothing is sent to the server here.
     */
    suspend fun deletePlant(myPlantId: Long, plantId: Long) {
        myPlantsDao.deleteById(myPlantId)
        if (myPlantsDao.countPlants(plantId) == 0L) {
            plantsDao.deleteById(plantId)
        }
        // Reminders are keyed by the garden row id. They go through deleteReminder so each alarm
        // is cancelled along with its row.
        remindersDao.byPlantId(myPlantId)?.forEach {
            deleteReminder(it.id!!)
        }
    }

    suspend fun getCommonDiseases() = plantApi.getCommonDiseases()


    suspend fun getTrendDiseases() = plantApi.getRandomDiseases()


    suspend fun getDiseaseSearchHistory() = searchDiseaseDao.getAll()


    suspend fun saveSearchedDisease(disease: SearchDiseaseEntity) {
        searchDiseaseDao.insert(disease)
    }


    fun searchDiseasesByName(name: String): LiveData<PagingData<DiseaseSearch>> {
        val dataPager = Pager(
            PagingConfig(pageSize = SearchDiseasesPagingSource.NETWORK_PAGE_SIZE),
            pagingSourceFactory = { SearchDiseasesPagingSource(plantApi, name) }
        )
        return dataPager.liveData
    }


    suspend fun getDisease(diseaseId: Long) = plantApi.getDisease(diseaseId)


    /**
     * The quota check happens before any network call. For example, an unpaid user with
     * plantDetectionCount = 3 gets maxCountLimited = true without a request being made.
     */
    suspend fun recognizePlant(encodedImage: String): ScanResponse {
        if (!prefs.paid && prefs.plantDetectionCount >= LIMIT_RECOGNIZE)
            return ScanResponse(data = null, maxCountLimited = true)

        val request = ScanRequest(encodedImage)
        // Any failure, including serialization, becomes a response with no data. That response
        // does not raise the counter, so failed scans use no quota.
        val response: ScanResponse = try {
            val body = gson.toJson(request)
            plantApi.recognizePlant(body)
        } catch (e: Exception) {
            ScanResponse(data = null)
        }
        // Only non-empty results count. Paid users are counted too but never blocked.
        if (!response.data.isNullOrEmpty())
            prefs.plantDetectionCount += 1
        return response
    }

    /**
     * Both limits are compared with >=, so an unpaid user gets one successful diagnosis and three
     * successful recognitions.
     */
    companion object {
        const val LIMIT_DIAGNOSE = 1
        const val LIMIT_RECOGNIZE = 3
    }

    /**
     * Follows the same quota flow as recognizePlant, but uses diagnoseCount and LIMIT_DIAGNOSE.
     * After one successful check, the next call returns maxCountLimited at once.
     */
    suspend fun healthCheck(encodedImage: String): ScanResponse {
        if (!prefs.paid && prefs.diagnoseCount >= LIMIT_DIAGNOSE)
            return ScanResponse(data = null, maxCountLimited = true)

        val request = ScanRequest(encodedImage)
        val response: ScanResponse = try {
            val body = gson.toJson(request)
            plantApi.healthCheck(body)
        } catch (e: Exception) {
            ScanResponse(data = null)
        }
        if (!response.data.isNullOrEmpty())
            prefs.diagnoseCount += 1
        return response
    }

    /**
     * The identify flag and the scan item are passed unchanged to each AiScanPagingSource the
     * factory creates.
     */
    fun getAiRecognizedItemSuggestions(
        item: ScanResponse.Data,
        identify: Boolean
    ): LiveData<PagingData<AiScanResult>> {
        return Pager(
            PagingConfig(pageSize = AiScanPagingSource.NETWORK_PAGE_SIZE),
            pagingSourceFactory = { AiScanPagingSource(plantApi, item, identify) }
        ).liveData
    }


    suspend fun saveScannedDisease(disease: ScannedDiseaseEntity) {
        scanDiseaseDao.insert(disease)
    }


    suspend fun getScannedDiseases(): List<ScannedDiseaseEntity> = scanDiseaseDao.getAll()


    /**
     * Clears only the three history tables. The garden, reminders, categories and catalogue plants
     * stay.
     */
    suspend fun cleanUp() {
        searchDao.cleanUp()
        searchDiseaseDao.cleanUp()
        scanDiseaseDao.cleanUp()
    }


    /**
     * Every rename pushes the whole garden to the server under the stored userId, when signed in.
     */
    suspend fun updatePlantName(id: Long, name: String) {
        myPlantsDao.updateName(id, name)
        sendGardenInfo()
    }


    /**
     * Returns the id the DAO assigns. No alarm is scheduled here.
     */
    suspend fun createReminder(reminder: MyReminderEntity): Long = remindersDao.insert(reminder)


    /**
     * The alarm id is the reminder id narrowed to Int, so a Long above the Int range loses its
     * high bits; for example, 4294967297 becomes 1. The alarm is cancelled before the row is
     * removed.
     */
    suspend fun deleteReminder(reminderId: Long) {
        AlarmScheduler.cancelAlarmTask(reminderId.toInt())
        remindersDao.deleteById(reminderId)
    }

    /**
     * Each reminder goes through checkReminderTime and is then written back with insert before
     * scheduling, so any change that call made to the entity is stored. A failure stops the loop
     * and reaches the caller.
     */
    suspend fun rescheduleTasks() {
        remindersDao.getAll()?.forEach {
            Utils.checkReminderTime(it)
            remindersDao.insert(it)
            Utils.scheduleReminder(it)
        }
    }


    /**
     * Every caught network failure returns LoginResponse(null, null) and leaves prefs as they
     * were. Later steps run only once the previous call succeeded.
     */
    suspend fun signIn(email: String, password: String, packageName: String): LoginResponse {
        val loginResponse: LoginResponse
        try {
            val request = LoginRequest(email, password, packageName)
            val body = gson.toJson(request)
            loginResponse = plantApi.signIn(body)
        } catch (e: Exception) {
            return LoginResponse(null, null)
        }
        // A response without a token is returned unchanged, so the caller can still read whatever
        // the server put in it.
        return if (TextUtils.isEmpty(loginResponse.token))
            loginResponse
        else {
            val profileResponse: ProfileResponse
            try {
                profileResponse = plantApi.getProfileInfo(
                    hashMapOf("Authorization" to loginResponse.token!!)
                )
            } catch (e: Exception) {
                return LoginResponse(null, null)
            }
            val gardenResponse: GardenResponse
            try {
                gardenResponse = plantApi.getGardenInfo(profileResponse.id)
            } catch (e: Exception) {
                return LoginResponse(null, null)
            }
            // A null garden from the server leaves the local garden untouched. Only a failed fill
            // wipes the garden and reminder tables.
            if (gardenResponse.myGarden != null) {
                try {
                    fillUserGarden(gardenResponse.myGarden)
                } catch (e: Exception) {
                    myPlantsDao.deleteAll()
                    remindersDao.deleteAll()
                    return LoginResponse(null, null)
                }
            }
            // Prefs are written only after every server call has succeeded. rescheduleTasks then
            // schedules alarms for the reminders just filled in, and its exceptions reach the
            // caller with prefs already set.
            prefs.token = loginResponse.token
            prefs.userId = profileResponse.id
            prefs.name = gardenResponse.profile?.name
            prefs.email = email
            prefs.avatar = gardenResponse.profile?.avatar
            rescheduleTasks()
            loginResponse
        }
    }

    /**
     * This replaces the whole local garden with the server copy; the old reminders' alarms are
     * cancelled first. The row id returned for each inserted plant links its reminders. Catalogue
     * details for all plants are then fetched in one request and stored.
     */
    private suspend fun fillUserGarden(plants: List<GardenResponse.Plant>) {
        // deleteReminder cancels each old alarm. The deleteAll calls that follow empty both tables
        // even when getAll returns null.
        remindersDao.getAll()?.forEach { deleteReminder(it.id!!) }
        myPlantsDao.deleteAll()
        remindersDao.deleteAll()
        val plantIds: MutableList<Long> = ArrayList()
        plants.forEach {
            plantIds += it.id
            val myPlantId: Long = myPlantsDao.insert(
                MyPlantEntity(
                    id = null,
                    plantId = it.id,
                    name = it.name,
                    customName = it.customName
                )
            )
            it.reminders?.forEach { reminder ->
                remindersDao.insert(
                    MyReminderEntity(
                        id = null,
                        plantId = myPlantId,
                        selectedMode = reminder.selectedMode,
                        remindPeriod = reminder.remindPeriod,
                        remindUnit = reminder.remindUnit,
                        nextScheduledTime = reminder.nextDate
                    )
                )
            }
        }

        // One request covers all catalogue ids, including repeats when two garden plants share a
        // catalogue entry. If it throws, the garden rows already inserted stay until the caller
        // wipes them.
        val detailsRequest: String = gson.toJson(PlantsInfoRequest(plantIds))
        plantApi.getPlantsDetails(detailsRequest).forEach { plantsDao.insert(it) }
    }


    suspend fun signUp(
        name: String,
        email: String,
        password: String,
        packageName: String
    ): LoginResponse {
        val loginResponse: LoginResponse
        try {
            // On a failed sign-up, a sign-in with the same credentials is tried, its result and
            // any error are dropped, and the method still returns an empty response.
            loginResponse = plantApi.signUp(gson.toJson(LoginRequest(email, password, packageName)))
        } catch (e: Exception) {
            try {
                plantApi.signIn(gson.toJson(LoginRequest(email, password, packageName)))
            } catch (_: Exception) {
            }
            return LoginResponse(null, null)
        }
        // Unlike signIn, this keeps the local garden and uploads it to the new account.
        // getProfileInfo is not wrapped, so its exceptions reach the caller.
        return if (!TextUtils.isEmpty(loginResponse.token)) {
            val profileResponse = plantApi.getProfileInfo(
                hashMapOf("Authorization" to loginResponse.token!!)
            )
            prefs.userId = profileResponse.id
            prefs.token = loginResponse.token
            prefs.name = name
            prefs.email = email
            // An upload failure is only printed, so the account is still signed in locally.
            try {
                sendGardenInfo(profileResponse.id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loginResponse
        } else
            loginResponse
    }


    /**
     * Being signed in is decided by a non-empty token alone. The other fields come straight from
     * prefs and may be null.
     */
    fun getUserProfile(): User? =
        if (TextUtils.isEmpty(prefs.token)) null else
            User(
                id = prefs.userId,
                name = prefs.name,
                email = prefs.email,
                avatar = prefs.avatar
            )

    /**
     * Clears only local state; no server call is made.
     */
    suspend fun logout() {
        clear()
    }

    /**
     * A failed server call is thrown to the caller, and the local data stays.
     */
    suspend fun deleteAccount() {
        // With no token, no server call is made and only local data is cleared.
        if (!TextUtils.isEmpty(prefs.token))
            plantApi.deleteAccount(hashMapOf("Authorization" to prefs.token!!))
        clear()
    }

    /**
     * Setting userId to -1 is what makes sendGardenInfo() do nothing afterwards. Categories,
     * catalogue plants and history tables are kept.
     */
    private suspend fun clear() {
        prefs.token = null
        prefs.name = null
        prefs.email = null
        prefs.avatar = null
        prefs.userId = -1
        // Alarms are cancelled row by row before the bulk deletes, because deleteAll alone would
        // leave them scheduled.
        remindersDao.getAll()?.forEach {
            deleteReminder(it.id!!)
        }
        myPlantsDao.deleteAll()
        remindersDao.deleteAll()
    }


    /**
     * The avatar is stored locally first and then sent as part of the full garden upload, when
     * signed in.
     */
    suspend fun updateProfileImage(image: String?) {
        prefs.avatar = image
        sendGardenInfo()
    }


    /**
     * Any exception from the upload reaches callers such as updatePlantName and
     * updateProfileImage, after their local change has been saved.
     */
    suspend fun sendGardenInfo() {
        if (prefs.userId == -1L) return
        sendGardenInfo(prefs.userId)
    }

    private suspend fun sendGardenInfo(id: Long) {
        // The garden is serialized to a JSON string first and then embedded as a string field of
        // SaveGardenRequest. The server therefore receives JSON text nested inside JSON.
        val gardenRequestBodyString = gson.toJson(getGardenRequestBody())
        val request = gson.toJson(SaveGardenRequest(id, gardenRequestBodyString))
        plantApi.setGardenInfo(request)
    }

    /**
     * Writes in the same GardenResponse shape that fillUserGarden reads, with the catalogue id as
     * each plant's id. On download, reminders are relinked to the new local row ids.
     */
    private suspend fun getGardenRequestBody(): GardenResponse {
        val profile =
            GardenResponse.Profile(
                prefs.name,
                prefs.avatar
            )
        val plants = myPlantsDao.getAll()
        // An empty garden is sent as a null plant list, while a plant without reminders is sent
        // with an empty reminder list.
        if (plants.isNullOrEmpty()) return GardenResponse(profile, null)

        val myGarden = ArrayList<GardenResponse.Plant>()
        for (myPlant in plants) {
            // Reminders are looked up by the garden row id, which every stored row is expected to
            // have.
            val reminders = remindersDao.byPlantId(myPlant.id!!)
            if (reminders.isNullOrEmpty()) {
                myGarden.add(
                    GardenResponse.Plant(
                        myPlant.plantId,
                        myPlant.name,
                        myPlant.customName,
                        emptyList()
                    )
                )
            } else {
                val remindersArray = ArrayList<GardenResponse.Plant.Reminder>()
                for (reminder in reminders) {
                    remindersArray.add(
                        GardenResponse.Plant.Reminder(
                            nextDate = reminder.nextScheduledTime!!,
                            remindUnit = reminder.remindUnit,
                            remindPeriod = reminder.remindPeriod,
                            selectedMode = reminder.selectedMode
                        )
                    )
                }
                myGarden.add(
                    GardenResponse.Plant(
                        id = myPlant.plantId,
                        name = myPlant.name,
                        customName = myPlant.customName,
                        reminders = remindersArray
                    )
                )
            }
        }
        return GardenResponse(profile, myGarden)
    }


    /**
     * Only local prefs change; the new name reaches the server with the next sendGardenInfo
     * upload.
     */
    fun renameUser(newName: String) {
        prefs.name = newName
    }

    suspend fun getMyPlant(plantId: Long): MyPlantEntity = myPlantsDao.getById(plantId)


    /**
     * The external token is exchanged for the app's own token first. A response without a token
     * returns its error with no further calls.
     */
    suspend fun signUpWithGoogle(
        googleIdToken: String,
        clientId: String,
        packageName: String,
        name: String?,
        email: String?,
        avatarUrl: String?
    ): LoginResponse {
        var loginResponse =
            plantApi.signUpWithGoogle(
                gson.toJson(GoogleLoginRequest(googleIdToken, clientId, packageName))
            )
        if (TextUtils.isEmpty(loginResponse.token))
            return LoginResponse(null, loginResponse.error)

        // Not wrapped, so a profile failure throws to the caller before any prefs change.
        val profileResponse = plantApi.getProfileInfo(
            hashMapOf("Authorization" to loginResponse.token!!)
        )
        // A failed garden fetch fails the sign-up, so an existing account's garden is not
        // overwritten by the local one. A new account's garden comes back empty.
        val gardenResponse = try {
            plantApi.getGardenInfo(profileResponse.id)
        } catch (e: Exception) {
            return LoginResponse(null, null)
        }
        // An empty display name falls back to the email. handleGarden runs before the token and
        // userId are stored.
        handleGarden(
            id = profileResponse.id,
            garden = gardenResponse,
            name = if (TextUtils.isEmpty(name)) email else name,
            email = email
        )
        // The token and userId are written last, so getUserProfile reports signed in only after
        // the garden step has returned.
        prefs.token = loginResponse.token
        prefs.userId = profileResponse.id
        return loginResponse
    }

    /**
     * Follows the same flow as signUpWithGoogle, including a fatal garden fetch, but carries no
     * avatar.
     */
    suspend fun signUpWithFacebook(
        token: String,
        packageName: String,
        name: String?,
        email: String?
    ): LoginResponse {
        var loginResponse =
            plantApi.signUpWithFacebook(
                gson.toJson(FacebookRequest(token, packageName))
            )
        if (TextUtils.isEmpty(loginResponse.token))
            return LoginResponse(null, loginResponse.error)

        val profileResponse = plantApi.getProfileInfo(
            hashMapOf("Authorization" to loginResponse.token!!)
        )
        val gardenResponse = try {
            plantApi.getGardenInfo(profileResponse.id)
        } catch (e: Exception) {
            return LoginResponse(null, null)
        }
        handleGarden(
            id = profileResponse.id,
            garden = gardenResponse,
            name = if (TextUtils.isEmpty(name)) email else name,
            email = email
        )
        prefs.token = loginResponse.token
        prefs.userId = profileResponse.id
        return loginResponse
    }


    /**
     * A profile without a name counts as a new account: the given name and email are stored and
     * the local garden is uploaded. In that branch an upload failure propagates, so the caller
     * never stores the token.
     */
    private suspend fun handleGarden(
        id: Long,
        garden: GardenResponse,
        name: String?,
        email: String?
    ) {
        when {
            isUserInfoEmpty(garden) -> {
                prefs.name = name
                prefs.email = email
                sendGardenInfo(id)
            }
            else -> {
                // For an existing account the server copy replaces the local garden. A failed fill
                // wipes both tables, but sign-in continues and the server profile's name and
                // avatar are taken.
                if (garden.myGarden != null) {
                    try {
                        fillUserGarden(garden.myGarden)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        myPlantsDao.deleteAll()
                        remindersDao.deleteAll()
                    }
                }
                try {
                    rescheduleTasks()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                prefs.name = garden.profile?.name
                prefs.avatar = garden.profile?.avatar
                prefs.email = email
            }
        }
    }

    /**
     * Decides from the profile alone: a null profile or an empty name counts as empty, whatever
     * the garden holds.
     */
    private fun isUserInfoEmpty(garden: GardenResponse): Boolean {
        if (garden.profile == null) return true
        if (TextUtils.isEmpty(garden.profile!!.name)) return true
        garden.myGarden?.isEmpty()
        return false
    }

}
