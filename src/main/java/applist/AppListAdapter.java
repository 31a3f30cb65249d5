/*
 * A RecyclerView adapter that shows each AppInfo's title in a plain TextView row and attaches a
 * ThemeItemClickListener to every row it creates.
 */
package applist;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.os14.launcher.AppInfo;

import java.util.List;

import app.theme.ui.ThemeItemClickListener;

/** Lists apps by label; a tap launches the app. context must be an Activity. */
public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    public final Context context;
    public final List<AppInfo> apps;

    public AppListAdapter(Context context, List<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is a bare TextView built from the adapter's context, not the parent's. The click
        // listener is set once per holder and is given the holder itself, not a position, so
        // recycling does not replace it.
        AppViewHolder holder = new AppViewHolder(new TextView(context));
        holder.itemView.setOnClickListener(new ThemeItemClickListener(1, this, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // Reads the caller's list as it is held; getItemCount uses the same list's size.
        holder.label.setText(apps.get(position).title);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
