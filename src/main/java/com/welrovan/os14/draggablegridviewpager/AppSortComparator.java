package com.welrovan.os14.draggablegridviewpager;

import androidx.appcompat.app.AppCompatActivity;

import com.example.search.CardManager;
import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.data.DrawerResortManager;

import java.util.Comparator;

/**
 * Mode 0 orders apps by saved sIndex and, as a side effect, queues apps that lack a saved entry on
 * the activity. Other modes order toggle items by their key's position in cardOrder.
 */
public final class AppSortComparator implements Comparator {
    public final int mod;
    public final AppCompatActivity activity;

    public AppSortComparator(AppCompatActivity activity, int a) {
        mod = a;
        this.activity = activity;
    }

    public final int compare(Object first, Object second) {
        switch (mod) {
            case 0: {
                AppInfo firstInfo = (AppInfo) first;
                AppInfo secondInfo = (AppInfo) second;
                DraggableGridViewPagerTestActivity owner = (DraggableGridViewPagerTestActivity) activity;
                // Stays 0 when a lookup throws. An unsaved app is compared by the index it is
                // queued under, so unsaved apps follow the saved ones in the order first met.
                int i = 0;
                try {
                    DrawerResortManager.SortApps sortApps1 = (DrawerResortManager.SortApps) owner.sortAppsMap.get(firstInfo.componentName.flattenToString());
                    DrawerResortManager.SortApps sortApps2 = (DrawerResortManager.SortApps) owner.sortAppsMap.get(secondInfo.componentName.flattenToString());
                    // An app missing from the saved order is queued once behind the saved apps
                    if (sortApps1 == null) sortApps1 = queueUnsaved(owner, firstInfo);
                    if (sortApps2 == null) sortApps2 = queueUnsaved(owner, secondInfo);
                    // Apps sharing an index keep their order.
                    return Integer.compare(sortApps1.sIndex, sortApps2.sIndex);
                } catch (Exception ignored) {
                }

                return i;
            }
            default: {
                toggles.ToggleItem firstItem = (toggles.ToggleItem) first;
                toggles.ToggleItem secondItem = (toggles.ToggleItem) second;
                CardManager cardManager = (CardManager) activity;
                int firstIndex = cardManager.cardOrder.indexOf(firstItem.key);
                int secondIndex = cardManager.cardOrder.indexOf(secondItem.key);
                // Keys absent from cardOrder sort last: an absent first key against a second key
                // at 2 gives 3, and two absent keys give 0.
                if (firstIndex < 0 || secondIndex < 0) {
                    return secondIndex - firstIndex;
                } else {
                    return firstIndex - secondIndex;
                }
            }
        }
    }

    /**
     * The queued entry of an app without a saved one, queued now if it is not yet. The new index
     * follows the saved maximum and the apps already queued: maxSortIndex 7 with two queued apps
     * gives 10.
     */
    private static DrawerResortManager.SortApps queueUnsaved(DraggableGridViewPagerTestActivity owner, AppInfo info) {
        String componentName = info.componentName.flattenToString();
        for (Object pending : owner.pendingSortApps) {
            if (((DrawerResortManager.SortApps) pending).sComponentName.equals(componentName)) {
                return (DrawerResortManager.SortApps) pending;
            }
        }
        DrawerResortManager.SortApps sortApps = new DrawerResortManager.SortApps();
        sortApps.sAppName = info.title.toString();
        sortApps.sComponentName = componentName;
        sortApps.sIndex = owner.maxSortIndex + owner.pendingSortApps.size() + 1;
        owner.pendingSortApps.add(sortApps);
        return sortApps;
    }
}
