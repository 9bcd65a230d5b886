/*
 * Feeds review pages into a RecyclerView-backed pager. onCreateViewHolder inflates one review item
 * layout. onBindViewHolder hands the ReviewPage at that position to the holder, which resolves its
 * two string resources into the title and description views.
 */
package com.fenrotor.app.ui.pages.paywall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrotor.app.databinding.ItemPaywallReviewBinding

class ReviewsPagerAdapter(
    private val reviewPageLists: Array<ReviewPage> = ReviewPage.values(),
) : RecyclerView.Adapter<ReviewsPagerAdapter.PagerViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PagerViewHolder {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        val binding = ItemPaywallReviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PagerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return reviewPageLists.size
    }

    /**
     * Position indexes the array directly, so it must stay below getItemCount.
     */
    override fun onBindViewHolder(
        holder: PagerViewHolder,
        position: Int
    ) = holder.bind(reviewPageLists[position])

    inner class PagerViewHolder(private val binding: ItemPaywallReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(reviewPage: ReviewPage) = with(binding) {
            val context = root.context
            titleTv.text = context.resources.getString(reviewPage.titleResource)
            descTV.text = context.resources.getString(reviewPage.descriptionResource)
        }
    }
}
