/*
 * Builds the search screen's list of trends and history: an optional trending row that holds its
 * own horizontal list, then a header and one row per previously searched disease. Each row is a
 * HistoryItem wrapper in historyItems, and its viewType drives both holder creation and binding.
 * Callers fill the list through setTrendDiseases and setSearchHistory. Neither method notifies
 * RecyclerView, so additions appear only when the adapter is next attached or notified. A trend
 * tap passes the whole DiseaseSuggestion, while a history tap passes only the entity id.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.local.db.disease.search.SearchDiseaseEntity
import com.fenrotor.app.data.remote.model.DiseaseSuggestion
import com.fenrotor.app.databinding.ItemDiseaseSearchHistoryBinding
import com.fenrotor.app.databinding.ItemSearchHistoryHeaderBinding
import com.fenrotor.app.databinding.ItemTopTrendsPlantsBinding

class SearchDiseaseHistoryAdapter(
    private val trendItemClick: (DiseaseSuggestion) -> Unit,
    private val historyItemClick: (Long) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder and onBindViewHolder both dispatch on these values, so they must stay
     * distinct.
     */
    companion object {
        private const val TYPE_TRENDS = 1
        private const val TYPE_HEADER_HISTORY = 2
        private const val TYPE_SEARCHED_DISEASE = 3
    }

    /**
     * Each row wrapper reports its own view type, so getItemViewType needs no type checks.
     */
    interface HistoryItem {
        val viewType: Int
    }

    data class TrendDiseases(val trends: List<DiseaseSuggestion>) : HistoryItem {
        override val viewType: Int
            get() = TYPE_TRENDS
    }

    class Header : HistoryItem {
        override val viewType: Int
            get() = TYPE_HEADER_HISTORY
    }

    class SearchedDisease(val disease: SearchDiseaseEntity) : HistoryItem {
        override val viewType: Int
            get() = TYPE_SEARCHED_DISEASE
    }

    /**
     * The header binds no data and shows only its static layout.
     */
    inner class SearchHistoryHeaderViewHolder(binding: ItemSearchHistoryHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class SearchedDiseaseViewHolder(private val binding: ItemDiseaseSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(disease: SearchDiseaseEntity) {
            binding.name.text = disease.name
            itemView.setOnClickListener {
                // Only the stored id is handed back, not the whole entity.
                historyItemClick(disease.id)
            }
            if (TextUtils.isEmpty(disease.imageUrl)) {
                binding.image.load(R.drawable.ic_disease_placeholder)
            } else {
                binding.image.load(disease.imageUrl!!) {
                    placeholder(R.drawable.ic_disease_placeholder)
                    transformations(RoundedCornersTransformation(14f))
                }
            }
        }
    }

    inner class TrendDiseasesViewHolder(
        private val binding: ItemTopTrendsPlantsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(list: List<DiseaseSuggestion>) {
            // Every bind creates a new nested adapter and horizontal layout manager for the
            // current trend list.
            val adapter = TrendDiseasesAdapter(list) {
                trendItemClick.invoke(it)
            }
            binding.trendsRecyclerView.run {
                layoutManager = LinearLayoutManager(binding.root.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                this.adapter = adapter
            }
        }
    }

    /**
     * When both setters are used, the order is the trends row at index 0, then the header, then
     * the history rows in the order given.
     */
    private var historyItems: ArrayList<HistoryItem> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TRENDS -> {
                TrendDiseasesViewHolder(ItemTopTrendsPlantsBinding.inflate(inflater, parent, false))
            }
            TYPE_HEADER_HISTORY -> {
                SearchHistoryHeaderViewHolder(
                    binding = ItemSearchHistoryHeaderBinding.inflate(inflater, parent, false)
                )
            }
            TYPE_SEARCHED_DISEASE -> {
                SearchedDiseaseViewHolder(ItemDiseaseSearchHistoryBinding.inflate(inflater, parent, false))
            }
            else -> throw IllegalArgumentException("Wrong type: $viewType")
        }
    }

    /**
     * The header has no case here because it has nothing to bind. The casts hold only while
     * onCreateViewHolder maps each viewType to the matching holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = historyItems[position]
        when (item.viewType) {
            TYPE_TRENDS -> (holder as TrendDiseasesViewHolder).bind((item as TrendDiseases).trends)
            TYPE_SEARCHED_DISEASE -> (holder as SearchedDiseaseViewHolder).bind((item as SearchedDisease).disease)
        }
    }

    override fun getItemCount(): Int = historyItems.size

    override fun getItemViewType(position: Int): Int {
        return historyItems[position].viewType
    }

    fun setTrendDiseases(trendDiseases: List<DiseaseSuggestion>) {
       // The row is inserted at the front, so trends come before history whichever setter runs
       // first. Calling this twice adds two trend rows.
       historyItems.add(0, TrendDiseases(trendDiseases))
    }

    fun setSearchHistory(searchHistory: List<SearchDiseaseEntity>) {
        // Empty history adds nothing, not even the header. For example, three entities add four
        // rows: the header plus three SearchedDisease rows.
        if (searchHistory.isEmpty()) return
        historyItems.add(Header())
        searchHistory.forEach { historyItems.add(SearchedDisease(it)) }
    }
}
