/*
 * Gson reads the garden JSON into these nested data classes, keyed by the SerializedName values
 * rather than the property names: a response may hold a profile and a plant list, and each plant
 * may hold its reminders.
 */
package com.fenrotor.app.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The user's profile and garden as stored on the server, sent and read back as one JSON text.
 */
data class GardenResponse(
    @SerializedName("profile") val profile: Profile?,
    @SerializedName("my_garden") val myGarden: List<Plant>?
) {
    data class Profile(
        @SerializedName("name") val name: String?,
        @SerializedName("avatar") val avatar: String?
    )

    data class Plant(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String,
        @SerializedName("custom_name") val customName: String?,
        @SerializedName("reminders") val reminders: List<Reminder>?
    ) {
        /**
         * The date stays as the server's raw string and the timing values as plain integers;
         * nothing here parses or checks them.
         */
        data class Reminder(
            @SerializedName("next_date") val nextDate: String,
            @SerializedName("remind_unit") val remindUnit: Int,
            @SerializedName("remind_period") val remindPeriod: Int,
            @SerializedName("selected_mode") val selectedMode: Int
        )
    }
}
