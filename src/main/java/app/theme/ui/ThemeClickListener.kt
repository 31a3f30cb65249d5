package app.theme.ui

import android.view.View
import android.view.animation.AnimationUtils
import bean.FeedItem
import bean.ThemeBean
import com.welrovan.theme.R
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.view.WallpaperFeedView
import databinding.FeedItemBinding
import databinding.ThemeDetailBinding
import utils.ThemeStoreUtils

    /**
     * The roles of owner, data and target depend on kind. Kind 0 expects ThemeDetailFragment,
     * ThemeBean and ThemeDetailBinding. Any other kind expects FeedItem, FeedItemBinding and
     * WallpaperFeedView. Other types throw ClassCastException.
     */
    class ThemeClickListener(val owner: Any, val data: Any, val kind: Int, val target: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(kind) {
                0 -> {
                    val fragment = owner as ThemeDetailFragment
                    val detailBinding = target as ThemeDetailBinding
                    val theme = data as ThemeBean
                    val themeId = theme.id
                    val context = fragment.context
                    // The toggle is decided by the favorite state stored through ThemeHelper, not
                    // by theme.isFavorite.
                    val isAdded = ThemeHelper.isFavorite(context, themeId)
                    val mCountTextView = detailBinding.countText
                    val mFavoriteView = detailBinding.favoriteIcon
                    if(!isAdded) {
                        theme.count = theme.count + 1
                        mCountTextView.setText(theme.count.toString())
                        ThemeHelper.addFavorite(context, theme)
                        // The raised count is stored under the theme id.
                        ThemeHelper.saveCount(context, theme.count, theme.id)
                        mFavoriteView.setImageResource(R.drawable.item_like_selected)
                        theme.isFavorite = true

                        //埋点：主题喜欢
                        com.bumptech.glide.g.x(context, "theme_click_favorite")
                        ThemeHelper.saveFavoriteState(context, theme.id, true)
                    } else {
                        ThemeHelper.removeFavorite(context, theme)
                        theme.count = theme.count - 1
                        mCountTextView.setText(theme.count.toString())
                        theme.isFavorite = false
                        mFavoriteView.setImageResource(R.drawable.item_like)
                        ThemeHelper.saveFavoriteState(context, theme.id, false)
                    }
                    // The scale animation plays on both adding and removing.
                    mFavoriteView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale));
                }
                else -> {
                    val item = owner as FeedItem
                    val feedItemBinding = data as FeedItemBinding
                    val context = target as WallpaperFeedView
                    // Feed items toggle on their own isFavorite flag. The flag flips only after
                    // storage and the count have been updated, and the count moves by one in the
                    // same direction.
                    if(item.isFavorite) {
                        feedItemBinding.icon.setImageResource(R.drawable.item_like)
                        ThemeStoreUtils.removeFromFavorites(context.context, item)
                        ThemeStoreUtils.saveFavoriteState(context.context, item.id, false)
                        item.count--
                    } else {
                        feedItemBinding.icon.setImageResource(R.drawable.item_like_selected)
                        ThemeStoreUtils.addToFavorites(context.context, item)
                        ThemeStoreUtils.saveFavoriteState(context.context, item.id, true)
                        item.count++
                    }
                    item.isFavorite = !item.isFavorite
                    feedItemBinding.countText.text = item.count.toString()
                }
            }
        }

    }
