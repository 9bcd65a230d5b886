/*
 * Shows a fixed list of trending disease suggestions, which the history adapter places in a
 * horizontal row. Each entry shows a name and an image, and a tap calls itemClick with that
 * suggestion. The list is given at construction and this adapter never changes it. Each ViewHolder
 * looks up its views once, and setUp refreshes their content and click target for every bind.
 */
package com.fenrotor.app.ui.pages.home.diagnose.search

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.fenrotor.app.R
import com.fenrotor.app.data.remote.model.DiseaseSuggestion

class TrendDiseasesAdapter(
    private val items: List<DiseaseSuggestion>,
    private val itemClick: (DiseaseSuggestion) -> Unit
): RecyclerView.Adapter<TrendDiseasesAdapter.ViewHolder>() {

    class ViewHolder(
        view: View,
        val itemClick: (DiseaseSuggestion) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The views are found once per holder, not on every bind, so the inflated layout must
         * contain the text and image ids.
         */
        private val textView: TextView = view.findViewById(R.id.text)
        private val imageView: ImageView = view.findViewById(R.id.image)

        fun setUp(disease: DiseaseSuggestion) {
            textView.text = disease.name
            itemView.setOnClickListener {
                itemClick.invoke(disease)
            }
            // A null or empty URL loads the placeholder directly. Otherwise the placeholder shows
            // while loading, and the result gets 14px rounded corners.
            if (TextUtils.isEmpty(disease.imageUrl)) {
                imageView.load(R.drawable.ic_disease_placeholder)
            } else {
                imageView.load(disease.imageUrl!!) {
                    placeholder(R.drawable.ic_disease_placeholder)
                    transformations(RoundedCornersTransformation(14f))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // ViewHolder is a nested class, not an inner one, so the click callback is passed in
        // explicitly.
        return ViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_trend_plant, parent, false),
            itemClick = itemClick
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setUp(items[position])
    }

    override fun getItemCount(): Int = items.size
}
