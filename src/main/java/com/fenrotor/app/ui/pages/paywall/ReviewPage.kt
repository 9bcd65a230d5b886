/*
 * Pairs each review page's title and description string resource ids; declaration order becomes
 * page order when the adapter uses its default list.
 */
package com.fenrotor.app.ui.pages.paywall

import com.fenrotor.app.R

enum class ReviewPage(
    val titleResource: Int,
    val descriptionResource: Int
) {
    ONE(R.string.review_title_1, R.string.review_description_1),
    TWO(R.string.review_title_2, R.string.review_description_2),
    THREE(R.string.review_title_3, R.string.review_description_3),
    FOUR(R.string.review_title_4, R.string.review_description_4),
}
