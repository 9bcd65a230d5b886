/*
 * Drives a single RecyclerView list that mixes three kinds of rows: one row of trending plants, a
 * history header, and one row per previously searched plant. Every row is a HistoryItem that
 * reports its own view type. getItemViewType reads that type, onCreateViewHolder uses it to pick
 * the binding and holder, and onBindViewHolder casts back to the matching item class. The list is
 * filled only through setTrendPlants and setSearchHistory. Clicks go out through the two
 * constructor callbacks: trend rows pass the whole Plant, and history rows pass only the plant id.
 */
package com.fenrotor.app.ui.pages.home.explore.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.plant.search.SearchPlantEntity
import com.fenrotor.app.data.remote.model.Plant
import com.fenrotor.app.databinding.ItemSearchHistoryHeaderBinding
import com.fenrotor.app.databinding.ItemSearchPlantBinding
import com.fenrotor.app.databinding.ItemTopTrendsPlantsBinding

class SearchHistoryAdapter(
    private val trendItemClick: (plant: Plant) -> Unit,
    private val historyItemClick: (plantId: Long) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each row kind supplies a fixed view type from the companion constants, so the list can be
     * filled in any order without a separate type table.
     */
    interface HistoryItem {
        val viewType: Int
    }

    /**
     * setTrendPlants always inserts at index 0 and setSearchHistory always appends, so the trends
     * row comes first whichever setter runs first.
     */
    private var historyItems: ArrayList<HistoryItem> = arrayListOf()

    companion object {
        private const val TYPE_TRENDS = 1
        private const val TYPE_HEADER_HISTORY = 2
        private const val TYPE_SEARCHED_PLANT = 3
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TRENDS -> {
                val binding = ItemTopTrendsPlantsBinding.inflate(layoutInflater, parent, false)
                TrendPlantsViewHolder(binding)
            }
            TYPE_HEADER_HISTORY -> {
                val binding = ItemSearchHistoryHeaderBinding.inflate(layoutInflater, parent, false)
                SearchHistoryHeaderViewHolder(binding)
            }
            TYPE_SEARCHED_PLANT -> {
                val binding = ItemSearchPlantBinding.inflate(layoutInflater, parent, false)
                SearchedPlantViewHolder(binding)
            }
            else -> {
                // Any view type outside the three constants is rejected here rather than being
                // given a default holder.
                throw IllegalArgumentException("Wrong type: $viewType")
            }
        }

    }

    /**
     * Header rows match no branch, so they are left unbound, because their holder has no bind
     * method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_TRENDS -> {
                val viewHolder = holder as TrendPlantsViewHolder
                // The cast holds because this holder was created for the view type reported by the
                // item at this same position.
                viewHolder.bind((historyItems[position] as TrendPlants).trendPlants)
            }
            TYPE_SEARCHED_PLANT -> {
                val viewHolder = holder as SearchedPlantViewHolder
                viewHolder.bind((historyItems[position] as SearchedPlant).plant)
            }
        }
    }

    override fun getItemCount(): Int {
        return historyItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return historyItems[position].viewType
    }

    /**
     * Each call inserts another trends row at index 0, so calling it twice produces two trend
     * rows.
     */
    fun setTrendPlants(trendPlants: List<Plant>) {
        val listTrendPlants = TrendPlants(trendPlants = trendPlants)
        historyItems.add(0, listTrendPlants)
    }

    fun setSearchHistory(searchHistory: List<SearchPlantEntity>) {
        // An empty history adds nothing, not even the header. Three entries add four rows: one
        // header and three plants.
        if (searchHistory.isEmpty()) return
        historyItems.add(Header())
        for (searchHistoryItem in searchHistory) {
            historyItems.add(SearchedPlant(plant = searchHistoryItem))
        }
    }

    inner class TrendPlantsViewHolder(private val binding: ItemTopTrendsPlantsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind builds a new horizontal adapter and layout manager for the nested list. Taps
         * in the nested list are forwarded to trendItemClick.
         */
        fun bind(trendPlants: List<Plant>) {
            val trendPlantsAdapter =
                TrendPlantsAdapter(trendPlants) { trendItemClick.invoke(it) }
            binding.trendsRecyclerView.apply {
                layoutManager = LinearLayoutManager(binding.root.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                adapter = trendPlantsAdapter
            }
        }

    }

    inner class SearchedPlantViewHolder(
        private val binding: ItemSearchPlantBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(plant: SearchPlantEntity) {
            binding.name.text = plant.name
            val synonym = plant.synonym
            // joinToString uses its default ", " separator, so ["Aloe", "Lily"] becomes "Aloe,
            // Lily". A null or empty list shows a blank line.
            binding.otherName.text = if (!synonym.isNullOrEmpty()) synonym.joinToString() else ""
            binding.category.text = plant.categoryName
            // The listener is set again on every bind, so a recycled row reports the id of the
            // plant it now shows.
            itemView.setOnClickListener { historyItemClick.invoke(plant.id) }

            binding.image.apply {
                // TextUtils.isEmpty is true for both null and "", and either case shows the static
                // placeholder. Otherwise Coil shows the placeholder while loading and rounds the
                // loaded image's corners by 14.
                if (TextUtils.isEmpty(plant.imageUrl)) {
                    load(R.drawable.ic_plant_placeholder)
                } else {
                    load(plant.imageUrl) {
                        placeholder(R.drawable.ic_plant_placeholder)
                        transformations(RoundedCornersTransformation(14f))
                    }
                }
            }
        }
    }

    /**
     * The header holder only inflates a static layout and binds no data.
     */
    inner class SearchHistoryHeaderViewHolder(binding: ItemSearchHistoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    data class TrendPlants(val trendPlants: List<Plant>) : HistoryItem {
        override val viewType: Int
            get() = TYPE_TRENDS
    }

    class Header : HistoryItem {
        override val viewType: Int
            get() = TYPE_HEADER_HISTORY
    }

    class SearchedPlant(val plant: SearchPlantEntity) : HistoryItem {
        override val viewType: Int
            get() = TYPE_SEARCHED_PLANT
    }
}
