/*
 * Lets layouts set an ImageView's picture from a URL through the imageFromUrl attribute, loading
 * it with Picasso.
 */
package com.belbefen.megamixx.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.belbefen.megamixx.R
import com.squareup.picasso.Picasso

const val TAG = "BindingAdapter"

@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, imageUrl: String?) {
    // A null or empty URL skips loading, so the view keeps whatever drawable it already has.
    if (!imageUrl.isNullOrEmpty()) {
        Picasso
            .get()
            .load(imageUrl)
            .placeholder(R.drawable.ic_image)
            .into(view)
    }
}
