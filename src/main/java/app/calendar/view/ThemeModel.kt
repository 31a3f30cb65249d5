/*
 * A suspend function object, run inside a coroutine, that keeps the FeedItems sharing the shown
 * wallpaper's category but not its name, then appends them to the detail grid's adapter.
 */
package app.calendar.view

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FeedItem

/** Loads the wallpapers of the same category as the shown one into the detail's grid. */
class ThemeModel(
    private val list: Ref.ObjectRef<ArrayList<*>>,
    private val fragment: WallpaperDetailFragment,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = fragment.wallpaperData
        val related = list.element.filterIsInstance<FeedItem>()
            .filter { it.category == shown.category && it.name != shown.name }
        // The adapter belongs to a view, so it is touched on the main dispatcher; the filtering
        // above runs on the dispatcher that started the coroutine.
        withContext(Dispatchers.Main) {
            (fragment.binding.recyclerView.adapter as ThemeFeedAdapter).items.addAll(related)
        }
    }
}
