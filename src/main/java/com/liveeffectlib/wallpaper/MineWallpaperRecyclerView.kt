package com.liveeffectlib.wallpaper

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.FeedItem
import utils.ThemeStoreUtils
import java.io.File

/**
 * The user's saved wallpapers, or with favourites on the liked wallpapers; on the mine page with
 * delete on, a long press deletes one (a liked one is unliked).
 */
class MineWallpaperRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var isMinePage = false
    var enableFavorite = false
    var enableDelete = false
    var mode = 0
    private val files = ArrayList<String>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val file = files[position]
                (holder.itemView as TextView).text =
                    if (enableFavorite) ThemeStoreUtils.favoriteName(context, file) else File(file).name
                holder.itemView.setOnLongClickListener {
                    if (enableDelete && isMinePage) {
                        if (enableFavorite) {
                            ThemeStoreUtils.removeFromFavorites(context, FeedItem().apply { id = file })
                            ThemeStoreUtils.saveFavoriteState(context, file, false)
                        } else {
                            File(file).delete()
                        }
                        loadData()
                    }
                    enableDelete && isMinePage
                }
            }

            override fun getItemCount() = files.size
        }
    }

    fun loadData() {
        files.clear()
        files.addAll(if (enableFavorite) ThemeStoreUtils.favoriteIds(context).sorted()
            else File(context.filesDir, "wallpaper").listFiles().orEmpty().map { it.path }.sorted())
        adapter?.notifyDataSetChanged()
    }
}
