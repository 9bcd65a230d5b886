/*
 * Sends named analytics events to the Amplitude SDK. Each public track method builds an optional
 * JSONObject of properties under fixed keys and passes it to logEvent, which forwards it to the
 * shared Amplitude instance. The object keeps no state of its own. trackFirstLaunch also reads and
 * clears a flag in Prefs, so its event goes out only while that flag is set.
 */
package com.fenrotor.app.utils

import android.content.Context
import com.amplitude.api.Amplitude
import com.fenrotor.app.data.local.prefs.Prefs
import org.json.JSONException
import org.json.JSONObject

object AmplitudeManager {

    /**
     * Single route to the SDK; methods with no properties rely on the default null.
     */
    private fun logEvent(
        eventName: String, properties: JSONObject? = null
    ) {
        Amplitude.getInstance().logEvent(eventName, properties)
    }

    fun trackFirstLaunch(
        date: String, context: Context
    ) {
        // Logs only while the stored flag is true, so repeated calls after the first do nothing
        // until the preference is set again.
        if (Prefs(context).isFirstTimeLaunchAmplitude) {
            val json = JSONObject()
            json.put("first_launch", date)
            logEvent("first_launch", json)
            // The flag is cleared only after logEvent returns, so an exception while logging
            // leaves it set and the event is attempted again on the next call.
            Prefs(context).isFirstTimeLaunchAmplitude = false
        }
    }

    fun trackOpenScreen(
        eventName: String
    ) {
        val json = JSONObject()
        // The argument is sent as the "screen_name" property of one shared "open_screen" event, so
        // screens are told apart by property, not by event name.
        json.put("screen_name", eventName)
        logEvent("open_screen", json)
    }

    /**
     * Declares JSONException as a checked exception for Java callers.
     */
    @Throws(JSONException::class)
    fun trackTapLink(
        link: String
    ) {
        val json = JSONObject()
        json.put("link", link)
        logEvent("tap_link", json)
    }

    fun trackTapGetStartedPromo() {
        logEvent("tap_get_started_promo")
    }

    fun trackTapContinuePromoOne() {
        logEvent("tap_continue_promo_one")
    }

    fun trackTapContinuePromoTwo() {
        logEvent("tap_continue_promo_two")
    }

    fun trackTapContinuePromoThree() {
        logEvent("tap_continue_promo_three")
    }

    fun trackBaseMotivationInappClosed(
        type: String
    ) {
        val json = JSONObject()
        json.put("type", type)
        logEvent("base_motivation_inapp_closed", json)
    }

    fun trackBaseMotivationInappContinue(
        transactionStatus: String,
        type: String,
        error: String?
    ) {
        val json = JSONObject()
        json.put("transaction_status", transactionStatus)
        json.put("type", type)
        // The "error" key is added only when error is non-null, so a call without an error sends
        // just status and type.
        error?.let { json.put("error", it) }
        logEvent("base_motivation_inapp_continue", json)
    }

    fun trackRemindEndTrial(
        type: String
    ) {
        val json = JSONObject()
        // The argument is stored under "state", not "type".
        json.put("state", type)
        logEvent("remind_end_trial", json)
    }

    @Throws(JSONException::class)
    fun trackSecondMotivationInappClosed(
        type: String
    ) {
        val json = JSONObject()
        json.put("type", type)
        logEvent("second_motivation_inapp_closed", json)
    }

    @Throws(JSONException::class)
    fun trackSecondMotivationInappNext(
        transactionStatus: String,
        error: String?
    ) {
        val json = JSONObject()
        json.put("transaction_status", transactionStatus)
        error?.let { json.put("error", it) }
        logEvent("second_motivation_inapp_next", json)
    }

    fun trackMotivationInappClosed(
        reason: String,
        trigger: String
    ) {
        val json = JSONObject()
        // reason is sent under "type" and trigger under "place"; the keys do not match the
        // parameter names.
        json.put("type", reason)
        json.put("place", trigger)
        logEvent("motivation_inapp_closed", json)
    }

    fun trackMotivationInappContinue(
        result: String,
        trigger: String,
        reason: String?
    ) {
        val json = JSONObject()
        json.put("transaction_status", result)
        json.put("place", trigger)
        // reason is sent under "error" and only when non-null.
        reason?.let { json.put("error", it) }
        logEvent("motivation_inapp_continue", json)
    }

    fun trackTapRestore(
        source: String
    ) {
        val json = JSONObject()
        // source is sent as "screen_name", the same key trackOpenScreen uses.
        json.put("screen_name", source)
        logEvent("tap_restore", json)
    }

    fun trackRestoreFinish(
        transactionStatus: String,
        error: String?
    ) {
        val json = JSONObject()
        json.put("transaction_status", transactionStatus)
        error?.let { json.put("error", it) }
        logEvent("restore_finish", json)
    }

    fun trackTapCategory(
        categoryName: String
    ) {
        val json = JSONObject()
        json.put("name", categoryName)
        // The event name is the plural "tap_categories", and reports match on this exact string.
        logEvent("tap_categories", json)
    }

    fun trackTapLightMeier() {
        logEvent("tap_light_meier")
    }

    fun trackTapWaterCalc() {
        logEvent("tap_water_calc")
    }

    fun trackTapSearch() {
        logEvent("tap_search")
    }

    fun trackSearchNoResult(
        count: Int
    ) {
        val json = JSONObject()
        // Stored as a JSON number, so a count of 0 is still sent as 0 rather than left out.
        json.put("count", count)
        logEvent("search_no_result", json)
    }

    fun trackTapFilters() {
        logEvent("tap_filters")
    }

    fun trackTapShowMatches() {
        logEvent("tap_show_matches")
    }

    fun trackTapCloseFilters() {
        logEvent("tap_close_filters")
    }

    @Throws(JSONException::class)
    fun trackTapTopTrends(
        cardName: String
    ) {
        val json = JSONObject()
        json.put("type", cardName)
        logEvent("tap_top_trends", json)
    }

    fun trackOpenPlantCard() {
        logEvent("open_plant_card")
    }

    fun trackTapSearchDiagnose() {
        logEvent("tap_search_diagnose")
    }

    fun trackSearchNoResultDiagnose(
        count: Int
    ) {
        val json = JSONObject()
        json.put("count", count)
        logEvent("search_no_result_diagnose", json)
    }

    fun trackTapTopTrendsDiagnose(
        cardName: String
    ) {
        val json = JSONObject()
        json.put("type", cardName)
        logEvent("tap_top_trends_diagnose", json)
    }

    fun trackOpenDiagnoseCard() {
        logEvent("open_diagnose_card")
    }

    fun trackTapDiagnoseHistory() {
        logEvent("tap_diagnose_history")
    }

    fun trackTakePhotoDiagnose() {
        logEvent("take_photo_diagnose")
    }

    fun trackTakePhotoDiagnoseHistory() {
        logEvent("take_photo_diagnose_history")
    }

    fun trackTapPhotoDiagnose() {
        logEvent("tap_photo_diagnose")
    }

    fun trackDiagnoseResult(
        successful: String
    ) {
        val json = JSONObject()
        json.put("successful", successful)
        logEvent("diagnose_result", json)
    }

    fun trackDiagnoseCard(
        action: String
    ) {
        val json = JSONObject()
        json.put("action", action)
        logEvent("diagnose_card", json)
    }

    fun trackTapIdentify() {
        logEvent("tap_identify")
    }

    fun trackTapInfo() {
        logEvent("tap_info")
    }

    fun trackTakePhoto(
        context: String,
        count: Int
    ) {
        val json = JSONObject()
        // context here is a String sent under "context", not an Android Context.
        json.put("context", context)
        json.put("count", count)
        logEvent("take_photo", json)
    }

    fun trackScanResult(
        success: String
    ) {
        val json = JSONObject()
        json.put("result", success)
        logEvent("scan_result", json)
    }

    fun trackScanCard(
        action: String
    ) {
        val json = JSONObject()
        json.put("action", action)
        logEvent("scan_card", json)
    }

    fun trackAddToGarden(
        count: Int
    ) {
        val json = JSONObject()
        json.put("count", count)
        logEvent("add_to_garden", json)
    }

    fun trackTapAddPlant() {
        // Passes an empty JSONObject instead of the default null used by the other no-property
        // events.
        logEvent("tap_add_plant", JSONObject())
    }

    fun trackTapSetReminder(
        reminderType: String
    ) {
        val json = JSONObject()
        json.put("type", reminderType)
        logEvent("tap_set_reminder", json)
    }

    fun trackTapCalculate() {
        logEvent("tap_calculate", JSONObject())
    }

    fun trackCreateAccount(
        type: String,
        success: String
    ) {
        val json = JSONObject()
        json.put("type", type)
        // success is sent under "result", alongside the account type.
        json.put("result", success)
        logEvent("create_account", json)
    }

    fun trackLogIn(
        success: String
    ) {
        val json = JSONObject()
        json.put("result", success)
        logEvent("log_in", json)
    }

    fun trackSettings(
        type: String
    ) {
        val json = JSONObject()
        json.put("type", type)
        logEvent("settings", json)
    }

    fun trackTapRate(
        stars: Int
    ) {
        val json = JSONObject()
        json.put("stars", stars)
        logEvent("tap_rate", json)
    }

}
