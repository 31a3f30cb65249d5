/*
 * On message 6, filters the activity's themes, keeping each theme whose tags contain every checked
 * tag. It then posts message 7 to resultHandler to report the new list.
 */
package app.theme.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrovan.theme.store.NewThemeTabActivity;

import java.util.ArrayList;

import model.ThemeBean;

public final class TabFilterHandler extends Handler {
    public final NewThemeTabActivity activity;

    public TabFilterHandler(NewThemeTabActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 6) {
            ArrayList<ThemeBean> filtered_themes = new ArrayList<>();

            for (ThemeBean theme : activity.allThemes) {
                ArrayList<String> tags = theme.tags;

                int match_count = 0;

                for (int i = 0; i < activity.checkedTags.size(); i++) {
                    String selected_tag = activity.checkedTags.get(i);

                    if (tags.contains(selected_tag))
                        match_count++;
                }

                // This is an AND match. With checkedTags ["a","b"], a theme tagged ["a","c"]
                // counts 1 and is dropped; with no checked tags, every theme matches.
                if (match_count == activity.checkedTags.size()) {
                    filtered_themes.add(theme);
                }
            }

            // The existing list is refilled in place, so anything holding that same list sees the
            // result.
            activity.filteredThemes.clear();
            activity.filteredThemes.addAll(filtered_themes);

            Message notify_message = Message.obtain();
            notify_message.what = 7;
            activity.resultHandler.sendMessage(notify_message);
        }
    }
}
