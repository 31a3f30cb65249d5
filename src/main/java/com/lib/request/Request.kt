/*
 * Fetches a JSON list from a URL on a background thread, keeps the last parsed response as a file
 * in the app's files directory, and reports on the main thread through Callback. The cached text
 * is parsed and delivered first. The network text is then compared with it as a plain string, and
 * only a different text is parsed, written to the cache and delivered.
 */
package com.lib.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.lang.reflect.Type
import java.net.URL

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
            // The ObjectKey signature makes Glide's cache entry depend on name, so the same url
            // under a new name is loaded again.
            Glide.with(context).load(url).signature(ObjectKey(name ?: "")).transform(RoundedCorners(radius)).into(view)
        }

        /**
         * Loads the list under key in the JSON at url, each node's resources read as type. The copy
         * cached under name is delivered first (onResult); a fetched list that differs from it is
         * stored and delivered by onUpgrade, or by onResult when nothing was cached.
         */
        fun request(context: Context, url: String, name: String, key: String, callback: Callback, type: Type) {
            val cache = File(context.filesDir, "request_$name.json")
            val main = Handler(Looper.getMainLooper())
            Thread {
                val cached = if (cache.exists()) cache.readText() else null
                try {
                    if (cached != null) {
                        val nodes = parse(cached, key, type)
                        main.post { callback.onResult(nodes) }
                    }
                    val fresh = URL(url).readText()
                    // Equal text means no second callback, so with a matching cache the caller
                    // gets only onResult.
                    if (fresh != cached) {
                        // Parsing comes before writing, so a response that does not parse throws
                        // to the catch and never replaces the cache.
                        val nodes = parse(fresh, key, type)
                        cache.writeText(fresh)
                        main.post { if (cached != null) callback.onUpgrade(nodes) else callback.onResult(nodes) }
                    }
                } catch (t: Throwable) {
                    // A cache that no longer parses ends here before any fetch; a failed fetch
                    // after the cached list was delivered gives onResult followed by onFail.
                    main.post { callback.onFail(t) }
                }
            }.start()
        }

        private fun parse(json: String, key: String, type: Type): ArrayList<NodeBean> {
            val gson = Gson()
            val nodes = ArrayList<NodeBean>()
            // A missing key array makes the loop throw, which request turns into onFail; absent
            // name or preview fields become null.
            for (element in JsonParser.parseString(json).asJsonObject.getAsJsonArray(key)) {
                val node = element.asJsonObject
                nodes.add(NodeBean(node.get("name")?.asString, node.get("preview")?.asString,
                    gson.fromJson<Any>(node.get("resources"), type)))
            }
            return nodes
        }
    }
}
