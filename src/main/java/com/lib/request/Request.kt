package com.lib.request

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey

/** Loads the app's online lists and their images. */
class Request {
    /** Receives a list: the cached one, then the fresh one when it differs, or the failure. */
    interface Callback {
        fun onResult(nodeBeans: ArrayList<NodeBean>)
        fun onUpgrade(nodeBeans: ArrayList<NodeBean>)
        fun onFail(t: Throwable)
    }

    companion object {
        /** Shows the image at url with rounded corners of radius px, cached under name. */
        @JvmStatic
        fun loadImage(context: Context, view: ImageView, name: String?, url: String?, radius: Int) {
            Glide.with(context).load(url).signature(ObjectKey(name ?: "")).transform(RoundedCorners(radius)).into(view)
        }
    }
}
