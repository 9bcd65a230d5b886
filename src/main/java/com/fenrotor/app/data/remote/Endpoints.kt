/*
 * Collects the base URL and relative paths for the main plant service, used as annotation values
 * in the plant API interface.
 */
package com.fenrotor.app.data.remote

object Endpoints {
    const val BASE_URL = "https://api.garden-service.example/api/"

    const val GET_PLANT_CATEGORIES = "category/list"
    const val SIGN_UP = "auth/signup"
    const val SIGN_IN = "auth/login"
    const val GOOGLE_SIGNUP = "auth/google"
    const val FACEBOOK_SIGNUP = "auth/facebook"
    const val PROFILE = "users/profile"
    const val GET_PLANT_FILTERS = "plants/filterList"
    const val GET_PLANTS_BY_CATEGORY = "plants/category/{id}"
    /**
     * One path serves both the name search and the category search, which differ only in query
     * parameters.
     */
    const val SEARCH_PLANTS = "plants/search"
    const val FILTER_SEARCH = "plants/filter"
    const val SEARCH_DISEASES = "disease/search"
    const val GET_PLANT_DETAILS = "plants/{id}"
    const val GET_PLANTS_DETAILS = "plants/getPlantsDetails"
    const val GET_RANDOM_PLANTS = "plants/topTrends"
    const val GET_COMMON_DISEASES = "disease/commonProblem"
    const val GET_RANDOM_DISEASES = "disease/topTrends"
    const val GET_DISEASE = "disease/{id}"
    const val RECOGNIZE = "ai/recognize"
    const val HEALTH_CHECK = "ai/healthcheck"
    const val SET_GARDEN = "garden/save"
    const val GARDEN = "garden/load/{id}"
    const val DELETE_ACCOUNT = "users/appleAccount"
}
