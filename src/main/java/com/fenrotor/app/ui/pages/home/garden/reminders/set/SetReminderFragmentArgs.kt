/*
 * Carries an optional MyReminderEntity between navigation destinations, converting it to and from
 * a Bundle or a SavedStateHandle under the key "reminder". When writing, Parcelable is tried first
 * and then Serializable, checked against the entity class rather than the instance. When reading,
 * a missing key yields null.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders.set

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import java.io.Serializable

/**
 * Extended args from [Fragment.arguments] to pass
 * the object to the required Fragment.
 *
 * @see MyReminderEntity
 */
data class SetReminderFragmentArgs(
    val reminder: MyReminderEntity? = null,
) : NavArgs {
    /**
     * A null reminder is still written under the key, so fromBundle reads it back as null. If the
     * class is neither Parcelable nor Serializable, the Bundle stays empty.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(MyReminderEntity::class.java)) {
            result.putParcelable("reminder", this.reminder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MyReminderEntity::class.java)) {
            result.putSerializable("reminder", this.reminder as Serializable?)
        }

        return result
    }

    /**
     * Uses the same key and type choice as toBundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MyReminderEntity::class.java)) {
            result["reminder"] = this.reminder as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(MyReminderEntity::class.java)) {
            result["reminder"] = this.reminder as Serializable?
        }

        return result
    }

  companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetReminderFragmentArgs {
            // Sets the class loader so the entity class can be found when the Bundle unparcels its
            // contents.
            bundle.classLoader = SetReminderFragmentArgs::class.java.classLoader
            val reminder: MyReminderEntity?
            if (bundle.containsKey("reminder")) {
                // The check runs only when the key is present, and it fails only if the entity
                // type cannot be stored at all.
                if (!Parcelable::class.java.isAssignableFrom(MyReminderEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        MyReminderEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${MyReminderEntity::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                // This cast throws ClassCastException if the stored value has some other type.
                reminder = bundle.get("reminder") as MyReminderEntity?
            } else {
                reminder = null
            }

            return SetReminderFragmentArgs(reminder)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetReminderFragmentArgs {
            val reminder: MyReminderEntity?
            if (savedStateHandle.contains("reminder")) {
                if (!Parcelable::class.java.isAssignableFrom(MyReminderEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        MyReminderEntity::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${MyReminderEntity::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                reminder = savedStateHandle["reminder"]
            } else {
                reminder = null
            }

            return SetReminderFragmentArgs(reminder)
        }
    }
}
