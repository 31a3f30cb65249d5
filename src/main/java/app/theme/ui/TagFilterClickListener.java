/*
 * Applies the popup's four tag rows on click. Each row's choice is resolved and stored on the
 * activity, and the chosen indexes become tag strings in checkedTags. The tag bar and its adapter
 * are then refreshed, and message 6 asks filterHandler to refilter before the popup closes.
 */
package app.theme.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class TagFilterClickListener implements View.OnClickListener {

    public final FlowLayout layoutFirst;
    public final FlowLayout layoutSecond;
    public final FlowLayout layoutThird;
    public final FlowLayout layoutFourth;
    public final PopupWindow filterPopup;
    public final NewThemeTabActivity activity;

    public TagFilterClickListener(NewThemeTabActivity activity,
                                  FlowLayout layoutFirst,
                                  FlowLayout layoutSecond,
                                  FlowLayout layoutThird,
                                  FlowLayout layoutFourth,
                                  PopupWindow filterPopup) {
        this.activity = activity;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.filterPopup = filterPopup;
    }

    /**
     * Reads all four rows first; each selectedValue is the tapped index as text, or null.
     */
    public void onClick(View view) {
        String id1 = this.layoutFirst.selectedValue;
        String id2 = this.layoutSecond.selectedValue;
        String id3 = this.layoutThird.selectedValue;
        String id4 = this.layoutFourth.selectedValue;

        // A cleared row drops its choice. An untouched row, with a null selectedValue and cleared
        // false, keeps the activity's earlier choice; for example, selectedQuality "1" survives
        // when layoutSecond was not tapped.
        id1 = layoutFirst.cleared ? null :
                (id1 == null) ? activity.selectedType : id1;
        activity.selectedType = id1;

        id2 = layoutSecond.cleared ? null :
                (id2 == null) ? activity.selectedQuality : id2;
        activity.selectedQuality = id2;

        id3 = layoutThird.cleared ? null :
                (id3 == null) ? activity.selectedTheme : id3;
        activity.selectedTheme = id3;

        id4 = layoutFourth.cleared ? null :
                (id4 == null) ? activity.selectedMood : id4;
        activity.selectedMood = id4;

        // selectedValue holds a tag index as text, so "2" picks typeTags.get(2); a non-number
        // throws NumberFormatException.
        activity.checkedTags.clear();
        // Tags are added in the fixed order type, quality, theme, mood; an index past the end of a
        // tag list throws IndexOutOfBoundsException.
        ArrayList list = new ArrayList<>();
        if (id1 != null)
            list.add(activity.typeTags.get(Integer.valueOf(id1).intValue()));
        if (id2 != null)
            list.add(activity.qualityTags.get(Integer.valueOf(id2).intValue()));
        if (id3 != null)
            list.add(activity.themeTags.get(Integer.valueOf(id3).intValue()));
        if (id4 != null)
            list.add(activity.moodTags.get(Integer.valueOf(id4).intValue()));
        activity.checkedTags.addAll(list);

        RecyclerView.Adapter adapter = activity.tagAdapter;
        // With a null adapter the refresh is skipped, but checkedTags has still been updated.
        if (adapter != null)
            adapter.notifyDataSetChanged();

        // The tag bar is shown only while at least one tag is checked.
        activity.tagBar.setVisibility(activity.checkedTags.size() > 0 ? View.VISIBLE : View.GONE);

        // Sent after checkedTags is rebuilt, because message 6 filters on that list.
        Message msg = Message.obtain();
        msg.what = 6;
        activity.filterHandler.sendMessage(msg);

        // The popup is dismissed last, after the message has been queued.
        filterPopup.dismiss();
    }
}
