package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The reviews block for one product: the review summary of [productData], drawn by GetSkapaReview.
 */
@Composable
fun CustomReviewsApp(productData: CpgReviewData, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        GetSkapaReview(reviewData = productData)
    }
}
