/*
 * Shows one wallpaper item from the fragment arguments, with its like state, like count and title,
 * above a two-column staggered grid. The fragment is its own CoroutineScope, backed by a
 * MainScope, so the load launched in onCreateView belongs to that scope. onCreateView throws if
 * there are no arguments or if the "wallpaper_data" entry is missing or is not a FeedItem.
 */
package app.calendar.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.launcher.callbacks.DispatchClickListener
import app.theme.ui.LoadFinishedHandler
import com.welrovan.theme.R
import model.FeedItem
import databinding.WallpaperDetailBinding
import decoration.WallpaperItemDecoration
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import utils.ThemeStoreUtils

class WallpaperDetailFragment : Fragment(), CoroutineScope {
    lateinit var wallpaperData: FeedItem
    lateinit var binding: WallpaperDetailBinding
    /**
     * coroutineContext delegates here, so every launch made through the fragment becomes a child
     * of this scope.
     */
    val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val itemDecoration = WallpaperItemDecoration()
    private val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    private val pagerAdapter = ThemeFeedAdapter(this)
    /**
     * A field that outlives the view, so it is emptied at the start of each onCreateView before
     * the grid is set up again.
     */
    private val items = ArrayList<Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val bundle = requireArguments()
        wallpaperData = bundle.getSerializable("wallpaper_data") as FeedItem
        binding = DataBindingUtil.inflate(inflater, R.layout.wallpaper_detail, container, false)
        items.clear()
        binding.recyclerView.setAdapter(pagerAdapter)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Favorite state is reread by id every time the view is built. The like icon is chosen
        // from it.
        wallpaperData.favorite = ThemeStoreUtils.isFavorite(context, wallpaperData.id)
        binding.likeButton.setImageResource(if (wallpaperData.favorite) R.drawable.item_like_selected else R.drawable.item_like)
        binding.likeButton.setOnClickListener(
            DispatchClickListener(
                this, 6
            )
        )
        binding.likeCount.setText(wallpaperData.count.toString())
        binding.title.setText(wallpaperData.name)
        // The background block gets a copy of the shared wallpaper list taken here on the main
        // thread, so later changes to the shared list do not affect this load.
        val listRef = Ref.ObjectRef<ArrayList<*>>()
        listRef.element = ArrayList(ThemeStoreUtils.wallpaperList)
        // Loading runs on Dispatchers.IO inside the MainScope, which onDestroy cancels.
        // LoadFinishedHandler shows the related wallpapers when the job completes.
        launch(
            Dispatchers.IO,
            block = ThemeModel(listRef, this, null)
        ).invokeOnCompletion(
            LoadFinishedHandler(
                this, 1
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once cancelled, the scope cannot start new work, and any later launch through this
        // fragment is cancelled at once.
        scope.cancel()
    }

}
