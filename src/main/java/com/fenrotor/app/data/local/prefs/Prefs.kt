/*
 * Persists app settings, onboarding flags, account fields and usage counters in one private
 * SharedPreferences file, each exposed as a Kotlin property. Every getter reads straight from the
 * preferences with a fixed default. Every setter stages its value on one shared editor and calls
 * commit, so the value is written before the setter returns. The increment helpers advance
 * counters by reading through the getter and writing back through the setter. The companion object
 * holds the file name and key strings, which are the names under which data already on disk is
 * found.
 */
package com.fenrotor.app.data.local.prefs

import android.content.Context
import android.content.SharedPreferences
import com.fenrotor.app.utils.Constants

class Prefs(context: Context) {
    /**
     * MODE_PRIVATE keeps the file readable only by this app, and every Prefs instance built with
     * the same name opens the same underlying data.
     */
    private val pref: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * One editor is created up front and reused by all setters, and commit writes every change
     * pending on this editor at that moment, not only the one just put.
     */
    private val editor: SharedPreferences.Editor = pref.edit()

    /**
     * Defaults to true until a caller stores false, so a fresh install reads as a first launch.
     */
    var isFirstTimeLaunch: Boolean
        get() = pref.getBoolean(KEY_IS_FIRST_TIME_LAUNCH, true)
        set(isFirstTime) {
            editor.putBoolean(KEY_IS_FIRST_TIME_LAUNCH, isFirstTime)
            editor.commit()
        }

    var isFirstTimeLaunchAmplitude: Boolean
        get() = pref.getBoolean(KEY_IS_FIRST_TIME_LAUNCH_AMPLITUDE, true)
        set(isFirstTime) {
            editor.putBoolean(KEY_IS_FIRST_TIME_LAUNCH_AMPLITUDE, isFirstTime)
            editor.commit()
        }

    var isScanTutorialPassed: Boolean
        get() = pref.getBoolean(KEY_IS_SCAN_TUTORIAL_PASSED, false)
        set(passed) {
            editor.putBoolean(KEY_IS_SCAN_TUTORIAL_PASSED, passed)
            editor.commit()
        }

    var isHiwTutorialPassed: Boolean
        get() = pref.getBoolean(KEY_IS_HOW_IT_WORKS_TUTORIAL_PASSED, false)
        set(passed) {
            editor.putBoolean(KEY_IS_HOW_IT_WORKS_TUTORIAL_PASSED, passed)
            editor.commit()
        }

    /**
     * Plant ids are kept as a string set because SharedPreferences has no long-set type. The
     * getter builds a fresh set, so adding to the returned set changes nothing on disk until it is
     * assigned back.
     */
    var searchedPlants: Set<Long>
        get() {
            val stringSet = pref.getStringSet(KEY_SEARCHED_PLANTS, emptySet())!!
            val longSet = mutableSetOf<Long>()
            // Entries that do not parse as a Long are dropped silently: stored {"12", "x"} reads
            // back as {12}.
            stringSet.forEach { try { longSet.add(it!!.toLong()) } catch (e: NumberFormatException) {} }
            return longSet
        }
        set(searchedPlants) {
            val stringSet = mutableSetOf<String>()
            // Each id is written in decimal, so 12L becomes "12", the form the getter parses back.
            searchedPlants.forEach { stringSet.add(it.toString()) }
            editor.putStringSet(KEY_SEARCHED_PLANTS, stringSet)
            editor.commit()
        }

    /**
     * Reads return an empty string when nothing is stored. Under the SharedPreferences contract,
     * putting null removes the key, after which the getter again yields the empty string. The same
     * holds for name, email, avatar, chatUserId and orderId.
     */
    var token: String?
        get() = pref.getString(KEY_TOKEN, "")
        set(token) {
            editor.putString(KEY_TOKEN, token)
            editor.commit()
        }

    /**
     * Returns -1 while no id has been stored.
     */
    var userId: Long
        get() = pref.getLong(KEY_USER_ID, -1L)
        set(userId) {
            editor.putLong(KEY_USER_ID, userId)
            editor.commit()
        }

    var name: String?
        get() = pref.getString(KEY_NAME, "")
        set(name) {
            editor.putString(KEY_NAME, name)
            editor.commit()
        }

    var email: String?
        get() = pref.getString(KEY_EMAIL, "")
        set(email) {
            editor.putString(KEY_EMAIL, email)
            editor.commit()
        }

    var avatar: String?
        get() = pref.getString(KEY_PROFILE_IMAGE, "")
        set(avatar) {
            editor.putString(KEY_PROFILE_IMAGE, avatar)
            editor.commit()
        }

    /**
     * Falls back to the metric constant when no unit has been stored.
     */
    var measurementUnit: Int
        get() = pref.getInt(KEY_MEASUREMENT_UNIT, Constants.MEASUREMENT_UNIT_METRIC)
        set(unit) {
            editor.putInt(KEY_MEASUREMENT_UNIT, unit)
            editor.commit()
        }

    var ratedUs: Boolean
        get() = pref.getBoolean(KEY_RATED_US, false)
        set(rated) {
            editor.putBoolean(KEY_RATED_US, rated)
            editor.commit()
        }

    var paid: Boolean
        get() = pref.getBoolean(KEY_PAID, false)
        set(isFirstTime) {
            editor.putBoolean(KEY_PAID, isFirstTime)
            editor.commit()
        }

    var diagnoseCount: Int
        get() = pref.getInt(KEY_FREE_DIAGNOSE_COUNT, 0)
        set(count) {
            editor.putInt(KEY_FREE_DIAGNOSE_COUNT, count)
            editor.commit()
        }

    var plantDetectionCount: Int
        get() = pref.getInt(KEY_FREE_PLANT_DETECTION_COUNT, 0)
        set(count) {
            editor.putInt(KEY_FREE_PLANT_DETECTION_COUNT, count)
            editor.commit()
        }

    var chatMessagesCount: Int
        get() = pref.getInt(KEY_CHAT_MESSAGES_COUNT, 0)
        set(count) {
            editor.putInt(KEY_CHAT_MESSAGES_COUNT, count)
            editor.commit()
        }

    var chatUserId: String?
        get() = pref.getString(KEY_CHAT_USER_ID, "")
        set(token) {
            editor.putString(KEY_CHAT_USER_ID, token)
            editor.commit()
        }

    /**
     * The value lives under the key string PURCHASED_SKU, and changing that string would stop
     * earlier values from being read.
     */
    var orderId: String?
        get() = pref.getString(KEY_PURCHASED_SKU, "")
        set(orderId) {
            editor.putString(KEY_PURCHASED_SKU, orderId)
            editor.commit()
        }

    var noContentCounter: Int
        get() = pref.getInt(KEY_NO_RESULTS_COUNTER, 0)
        set(value) {
            editor.putInt(KEY_NO_RESULTS_COUNTER, value)
            editor.commit()
        }

    /**
     * The ++ expands to a getter read and then a setter write, committing once per call. From an
     * absent key the first call stores 1, and from 5 it stores 6; the other increment helpers
     * below work the same way.
     */
    fun incrementCounter() {
        noContentCounter ++
    }

    var noContentCounterDiagnose: Int
        get() = pref.getInt(KEY_NO_RESULTS_COUNTER_DIAGNOSE, 0)
        set(value) {
            editor.putInt(KEY_NO_RESULTS_COUNTER_DIAGNOSE, value)
            editor.commit()
        }

    fun incrementCounterDiagnose() {
        noContentCounterDiagnose ++
    }

    var photoCounter: Int
        get() = pref.getInt(PHOTO_COUNTER, 0)
        set(value) {
            editor.putInt(PHOTO_COUNTER, value)
            editor.commit()
        }

    fun incrementCounterPhoto() {
        photoCounter ++
    }

    var addToGardenCounter: Int
        get() = pref.getInt(ADD_TO_GARDEN_COUNTER, 0)
        set(value) {
            editor.putInt(ADD_TO_GARDEN_COUNTER, value)
            editor.commit()
        }

    fun incrementAddToGardenCounter() {
        addToGardenCounter ++
    }

    /**
     * These strings are the names stored in the preferences file. Renaming one makes previously
     * saved values unreachable, and the property falls back to its default.
     */
    companion object {
        private const val PREF_NAME = "GARDEN_PREFS"

        private const val KEY_IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH"
        private const val KEY_IS_FIRST_TIME_LAUNCH_AMPLITUDE = "IS_FIRST_TIME_LAUNCH_AMPLITUDE"
        private const val KEY_IS_HOW_IT_WORKS_TUTORIAL_PASSED = "HOW_IT_WORKS_TUTORIAL_PASSED"
        private const val KEY_IS_SCAN_TUTORIAL_PASSED = "IS_SCAN_TUTORIAL_PASSED"
        private const val KEY_SEARCHED_PLANTS = "SEARCHED_PLANTS"
        private const val KEY_TOKEN = "TOKEN"
        private const val KEY_USER_ID = "USER_ID"
        private const val KEY_NAME = "NAME"
        private const val KEY_EMAIL = "EMAIL"
        private const val KEY_PROFILE_IMAGE = "PROFILE_IMAGE"
        private const val KEY_MEASUREMENT_UNIT = "MEASUREMENT_UNIT"
        private const val KEY_RATED_US = "RATED_US"
        private const val KEY_PAID = "PAID"
        private const val KEY_FREE_DIAGNOSE_COUNT = "FREE_DIAGNOSE_COUNT"
        private const val KEY_FREE_PLANT_DETECTION_COUNT = "PLANT_DETECTION_COUNT"
        private const val KEY_CHAT_MESSAGES_COUNT = "CHAT_MESSAGES_COUNT"
        private const val KEY_CHAT_USER_ID = "CHAT_USER_ID"
        private const val KEY_PURCHASED_SKU = "PURCHASED_SKU"
        private const val KEY_NO_RESULTS_COUNTER = "NO_RESULTS_COUNTER"
        private const val KEY_NO_RESULTS_COUNTER_DIAGNOSE = "NO_RESULTS_COUNTER_DIAGNOSE"
        private const val PHOTO_COUNTER = "PHOTO_COUNTER"
        private const val ADD_TO_GARDEN_COUNTER = "ADD_TO_GARDEN_COUNTER"
    }
}
