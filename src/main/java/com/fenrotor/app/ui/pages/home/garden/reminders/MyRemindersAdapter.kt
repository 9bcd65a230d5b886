/*
 * Shows a list of plants, each row holding a display name, an image, a reminder summary,
 * overlapping icons for the reminders already set, and an expandable panel of four reminder modes.
 * onCreateViewHolder inflates a row and adds the four mode options to the panel's container once
 * per holder, tagging each option with its ToolOption value. bind reads those tags back to mark
 * which modes already have a reminder and to decide what a tap sends. Taps leave through the three
 * constructor callbacks, so the adapter holds no state beyond the list that ListAdapter diffs with
 * RemindersEntity.diffCallback.
 */
package com.fenrotor.app.ui.pages.home.garden.reminders

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.RoundedCornersTransformation

import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity
import com.fenrotor.app.data.local.db.reminder.MyReminderEntity.ToolOption
import com.fenrotor.app.databinding.ItemMyReminderBinding
import com.fenrotor.app.databinding.ItemPlantReminderBinding
import com.fenrotor.app.ui.pages.home.garden.plants.MyPlant
import com.fenrotor.app.utils.drawableToBitmap
import com.zen.overlapimagelistview.OverlapImageListView

class MyRemindersAdapter(
    val onClick: (remindersEntity: RemindersEntity) -> Unit,
    val onReminderClick: (reminderEntity: MyReminderEntity) -> Unit,
    val menuClick: (plant: MyPlant) -> Unit
) :
    ListAdapter<RemindersEntity, MyRemindersAdapter.ItemViewHolder>(RemindersEntity.diffCallback) {

    // Provide a reference to the views for each data item.
    inner class ItemViewHolder(val binding: ItemMyReminderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Bind this view holder to a new position in the RecyclerView.
         *
         * This includes setting the
         * correct data object and listeners.
         */
        fun bind(reminder: RemindersEntity) {
            // Listeners are set again on every bind so that they capture this row's entity and not
            // the one a recycled holder showed before.
            binding.root.setOnClickListener {
                onClick(reminder)
            }
            binding.menu.setOnClickListener {
                menuClick(reminder.plant)
            }
            // TextUtils.isEmpty is true for both null and "", so a plant without its own name
            // falls back to the name of the plant it refers to.
            binding.name.text =
                if (TextUtils.isEmpty(reminder.plant.name)) reminder.plant.plant.name else reminder.plant.name
            // The summary comes from formatReminderText, for example "one reminder" for a list of
            // size 1 and the count format for a list of size 3.
            binding.reminders.parentLayout.findViewById<TextView>(R.id.reminder).text =
                formatReminderText(binding.root.context, reminder.reminders)
            val overlapImageListView =
                binding.reminders.parentLayout.findViewById<OverlapImageListView>(R.id.reminders_overlap)
            setRemindersIcons(overlapImageListView, reminder.reminders)
            // Holders are recycled, so the panel is collapsed on each bind; otherwise a panel
            // opened for one plant would stay open for the next.
            binding.reminders.collapse()
            binding.reminders.parentLayout.setOnClickListener {
                binding.reminders.toggleLayout()
            }
            // INVISIBLE rather than GONE, so the divider keeps its space whether or not the panel
            // is open.
            binding.reminders.setOnExpandListener { expanded ->
                binding.divider.visibility = if (expanded) View.VISIBLE else View.INVISIBLE
            }
            setReminders(
                binding.reminders.secondLayout.findViewById<LinearLayout>(R.id.container),
                reminder
            )
            // Only the first URL is loaded. A null or empty list shows the placeholder directly,
            // and the placeholder is also shown while the URL loads.
            val imageUrls = reminder.plant.plant.imageUrls
            if (imageUrls?.isNotEmpty() == true) {
                binding.image.load(imageUrls[0]) {
                    placeholder(R.drawable.ic_plant_placeholder)
                    transformations(RoundedCornersTransformation(14f))
                }
            } else binding.image.load(R.drawable.ic_plant_placeholder)
        }

        /**
         * Wires each mode option in the expanded panel. The mode comes from the view tag set in
         * addTargetOption, and the look is reset before it is marked, because the same views serve
         * every row bound to this holder.
         */
        private fun setReminders(remindersContainer: LinearLayout, remindersEntity: RemindersEntity) {
            for (view in remindersContainer.children) {
                view.setOnClickListener {
                    // The first reminder whose selectedMode equals this option's tag is passed
                    // out, and the click ends there.
                    if (remindersEntity.reminders?.isNotEmpty() == true) {
                        for (entity in remindersEntity.reminders) {
                            if (view.tag == entity.selectedMode) {
                                onReminderClick(entity)
                                return@setOnClickListener
                            }
                        }
                    }
                    // No reminder has this mode (or the list is null or empty), so a fresh entity
                    // is built from the plant id and the tag's mode. The tag is always an Int
                    // because addTargetOption sets it from an Int.
                    onReminderClick(MyReminderEntity(plantId = remindersEntity.plant.id, selectedMode = view.tag as Int))
                }
                val checked = view.findViewById<View>(R.id.check)
                val image = view.findViewById<ImageView>(R.id.image)
                // Start from unchecked and inactive, so a mode that had a reminder in an earlier
                // bind doesn't stay marked.
                checked.visibility = View.INVISIBLE
                val imageRes = when (view.tag) {
                    ToolOption.WATERING -> R.drawable.ic_reminder_target_watering_inactive
                    ToolOption.MISTING -> R.drawable.ic_reminder_target_misting_inactive
                    ToolOption.FERTILIZING -> R.drawable.ic_reminder_target_fertilizing_inactive
                    ToolOption.ROTATING -> R.drawable.ic_reminder_target_rotating_inactive
                    else -> throw IllegalArgumentException("Wrong tag: " + view.tag)
                }
                image.setImageResource(imageRes)
                if (remindersEntity.reminders?.isNotEmpty() == true) {
                    for (entity in remindersEntity.reminders) {
                        if (view.tag == entity.selectedMode) {
                            val sel = when (view.tag) {
                                ToolOption.WATERING -> R.drawable.ic_reminder_target_watering_active
                                ToolOption.MISTING -> R.drawable.ic_reminder_target_misting_active
                                ToolOption.FERTILIZING -> R.drawable.ic_reminder_target_fertilizing_active
                                ToolOption.ROTATING -> R.drawable.ic_reminder_target_rotating_active
                                else -> throw IllegalArgumentException("Wrong tag: " + view.tag)
                            }
                            image.setImageResource(sel)
                            checked.visibility = View.VISIBLE
                            // The first match is enough, so duplicate reminders of one mode still
                            // mark the option only once.
                            break
                        }
                    }
                }
            }
        }

        /**
         * Draws one icon per reminder, in list order, inside the collapsed header.
         */
        private fun setRemindersIcons(container: OverlapImageListView, reminders: List<MyReminderEntity>?) {
            val images = mutableListOf<Bitmap>()
            // The list is cleared first with an empty list and a count of 0, so a row without
            // reminders shows no icons left from a prior bind.
            container.setImageList(images)
            container.circleCount = images.size
            if (reminders?.isNotEmpty() == true) {
                for (reminderEntity in reminders) {
                    val imageRes = when (reminderEntity.selectedMode) {
                        ToolOption.WATERING -> R.drawable.ic_reminder_set_watering
                        ToolOption.MISTING -> R.drawable.ic_reminder_set_misting
                        ToolOption.FERTILIZING -> R.drawable.ic_reminder_set_fertilizing
                        ToolOption.ROTATING -> R.drawable.ic_reminder_set_rotating
                        else -> throw java.lang.IllegalArgumentException("Wrong mode: " + reminderEntity.selectedMode)
                    }
                    val svgImageDrawable = container.resources.getDrawable(imageRes)
                    images.add(
                        svgImageDrawable.drawableToBitmap()
                    )
                    // The list and count are refreshed after each add, so after the loop the count
                    // equals the number of reminders. Two reminders of the same mode give two
                    // identical icons.
                    container.setImageList(images)
                    // Icons are two thirds of the reminder_mode_icon dimension, computed in
                    // floats: a dimension of 30 gives 30 / 3 * 2 = 20.
                    container.setSize(container.resources.getDimension(R.dimen.reminder_mode_icon) / 3 * 2)
                    container.circleCount = images.size
                }
            }
        }
    }

    /**
     * Inflates one mode option and attaches it to root, since the last argument is true. The tag
     * set here is what setReminders compares against each reminder's selectedMode.
     */
    private fun addTargetOption(root: LinearLayout, tag: Int, @DrawableRes icon: Int, @StringRes title: Int) {
        val optionBinding = ItemPlantReminderBinding.inflate(LayoutInflater.from(root.context), root, true)
        optionBinding.image.setImageResource(icon)
        optionBinding.title.setText(title)
        optionBinding.root.tag = tag
    }

    /**
     * An empty or null list gives the "no reminders" text, exactly one gives a fixed singular
     * string, and any larger count is formatted into the plural string, for example 4.
     */
    private fun formatReminderText(context: Context, reminders: List<MyReminderEntity>?): String {
        return if (reminders?.isNotEmpty() == true) {
            if (reminders.size == 1) context.resources.getString(R.string.my_garden_one_reminder)
            else context.resources.getString(
                R.string.my_garden_reminders_set, reminders.size
            )
        } else context.resources.getString(R.string.my_garden_no_reminders)
    }


    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRemindersAdapter.ItemViewHolder {
        // The options are added here, once per holder, and not in bind, so rebinding never
        // duplicates them. The container receives the watering, misting, fertilizing and rotating
        // options in that order, each starting with its inactive icon.
        return ItemViewHolder(
            ItemMyReminderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also {
                addTargetOption(
                    it.reminders.secondLayout.findViewById<LinearLayout>(
                        R.id.container
                    ),
                    ToolOption.WATERING,
                    R.drawable.ic_reminder_target_watering_inactive,
                    R.string.reminder_target_watering
                )
                addTargetOption(
                    it.reminders.secondLayout.findViewById<LinearLayout>(
                        R.id.container
                    ),
                    ToolOption.MISTING,
                    R.drawable.ic_reminder_target_misting_inactive,
                    R.string.reminder_target_misting
                )
                addTargetOption(
                    it.reminders.secondLayout.findViewById<LinearLayout>(
                        R.id.container
                    ),
                    ToolOption.FERTILIZING,
                    R.drawable.ic_reminder_target_fertilizing_inactive,
                    R.string.reminder_target_fertilizing
                )
                addTargetOption(
                    it.reminders.secondLayout.findViewById<LinearLayout>(
                        R.id.container
                    ),
                    ToolOption.ROTATING,
                    R.drawable.ic_reminder_target_rotating_inactive,
                    R.string.reminder_target_rotating
                )
            }
        )
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: MyRemindersAdapter.ItemViewHolder, position: Int) {
        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val item = getItem(position) ?: return
        // getItem returns the current list's entity for this position, and bind overwrites every
        // view and listener from it.
        holder.bind(item)
    }


}
