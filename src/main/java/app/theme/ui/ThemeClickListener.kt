/*
 * Toggles a favorite on click for two kinds of views, with the meaning of owner, data and target
 * chosen by kind. For kind 0, owner, target and data are a theme detail fragment, its binding and
 * the ThemeBean, and the stored favorite state decides whether to add or remove. For any other
 * kind, owner, data and target are a FeedItem, its row binding and the feed view, and the item's
 * own flag decides. Each branch updates the icon, the shown count, the stored favorite data and
 * the in-memory object together.
 */
package app.theme.ui

import android.view.View
import android.view.animation.AnimationUtils
import model.FeedItem
import model.ThemeBean
import com.welrovan.theme.R
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.MobclickThemeReceiver
import com.welrovan.theme.store.view.WallpaperFeedView
import databinding.FeedItemBinding
import databinding.ThemeDetailBinding
import utils.ThemeStoreUtils

    class ThemeClickListener(val owner: Any, val data: Any, val kind: Int, val target: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(kind) {
                0 -> {
                    // The casts depend on kind, so arguments passed in a different order throw
                    // ClassCastException.
                    val fragment = owner as ThemeDetailFragment
                    val detailBinding = target as ThemeDetailBinding
                    val theme = data as ThemeBean
                    val themeId = theme.name
                    val context = fragment.context
                    // The toggle is decided by the favorite state stored through ThemeHelper, not
                    // by theme.favorite.
                    val isAdded = ThemeHelper.isFavorite(context, themeId)
                    val mCountTextView = detailBinding.countText
                    val mFavoriteView = detailBinding.favoriteIcon
                    if(!isAdded) {
                        // Adding raises the count by one before it is shown and stored. For
                        // example, 12 shows and stores 13.
                        theme.favoriteCount = theme.favoriteCount + 1
                        mCountTextView.setText(theme.favoriteCount.toString())
                        ThemeHelper.addFavorite(context, theme)
                        // The raised count is stored under the theme name.
                        ThemeHelper.saveFavoriteCount(context, theme.favoriteCount, theme.name)
                        mFavoriteView.setImageResource(R.drawable.item_like_selected)
                        theme.favorite = true

                        //埋点：主题喜欢
                        MobclickThemeReceiver.onEvent(context, "theme_click_favorite")
                        // Storing the flag makes the next click's isFavorite check take the
                        // removal branch.
                        ThemeHelper.setFavorite(context, theme.name, true)
                    } else {
                        ThemeHelper.removeFavorite(context, theme)
                        // Removing lowers the count by one and stores it under the theme name,
                        // undoing the raise from the add branch.
                        theme.favoriteCount = theme.favoriteCount - 1
                        mCountTextView.setText(theme.favoriteCount.toString())
                        ThemeHelper.saveFavoriteCount(context, theme.favoriteCount, theme.name)
                        theme.favorite = false
                        mFavoriteView.setImageResource(R.drawable.item_like)
                        ThemeHelper.setFavorite(context, theme.name, false)
                    }
                    // The scale animation plays on the favorite icon after either branch.
                    mFavoriteView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_scale));
                }
                else -> {
                    val item = owner as FeedItem
                    val feedItemBinding = data as FeedItemBinding
                    // The feed view is used only as the source of the Context passed to
                    // ThemeStoreUtils.
                    val context = target as WallpaperFeedView
                    // Feed items toggle on their own favorite flag. The flag flips only after
                    // storage and the count have been updated, and the count moves by one in the
                    // same direction.
                    if(item.favorite) {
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
                    item.favorite = !item.favorite
                    // For example, a favorited item with a count of 5 ends with the unselected
                    // icon, a count of 4 and favorite set to false.
                    feedItemBinding.countText.text = item.count.toString()
                }
            }
        }

    }
