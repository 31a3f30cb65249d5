/*
 * Handles clicks for two kinds of adapter, chosen by listenerType. Type 0 launches an
 * AppListAdapter item, and any other value passes the position to an ItemClickAdapter's
 * itemClickListener. The adapter must match the type: a mismatch in type 0 is caught and printed,
 * but one in the default branch throws.
 */
package launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import clock.ItemClickAdapter;

import com.welrovan.os14.launcher.LauncherSetting;
import com.welrovan.theme.store.KKStoreTabHostActivity;


public final class ItemClickListener implements View.OnClickListener {
    public final int listenerType;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int listenerType) {
        this.listenerType = listenerType;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.Adapter adapter = this.adapter;
        switch (this.listenerType) {
            case 0:
                int i = this.position;
                AppListAdapter appListAdapter = (AppListAdapter) adapter;
                try {
                    Intent intent = ((ShortcutItem) appListAdapter.items.get(i)).shortcut.intent;
                    String target = ((ShortcutItem) appListAdapter.items.get(i)).packageName;
                    // For items from the launcher's own package, the intent text is checked for
                    // launcher_setting first and then for theme, so text containing both opens
                    // settings.
                    if (TextUtils.equals(target, "com.welrovan.os14.launcher") && intent != null) {
                        String intentText = intent.toString();
                        if (intentText.contains("launcher_setting")) {
                            LauncherSetting.startLauncherSetting(appListAdapter.context);
                            return;
                        } else if (intentText.contains("theme")) {
                            KKStoreTabHostActivity.startThemeStore(null, appListAdapter.context, false, 0);
                            return;
                        }
                    }
                    // Any other item launches its shortcut intent; a failure here is swallowed and
                    // falls through to the component fallback.
                    try {
                        Intent launchIntent = ((ShortcutItem) appListAdapter.items.get(i)).shortcut.intent;
                        if (launchIntent != null) {
                            Context context = appListAdapter.context;
                            context.startActivity(launchIntent);
                            return;
                        }
                    } catch (Exception e) {
                    }
                    // The fallback parses packageName as a flattened component such as
                    // "pkg/.Main"; text that does not parse gives null and the click does nothing.
                    ComponentName componentName = ComponentName.unflattenFromString(target);
                    Intent restartIntent;
                    if (componentName == null || (restartIntent = Intent.makeRestartActivityTask(componentName)) == null) {
                        return;
                    }
                    try {
                        // The restart intent is limited to the component's own package before
                        // launching.
                        Intent component = restartIntent.setPackage(restartIntent.getComponent().getPackageName());
                        Context context2 = appListAdapter.context;
                        context2.startActivity(component);
                        return;
                    } catch (Exception e2) {
                        return;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ItemClickAdapter itemClickAdapter = (ItemClickAdapter) adapter;
                AdapterView.OnItemClickListener listener = itemClickAdapter.itemClickListener;
                if (listener != null) {
                    // Only the position carries information; the parent, view and id are passed as
                    // null, null and 0.
                    listener.onItemClick(null, null, this.position, 0L);
                    return;
                }
                return;
        }
    }
}
