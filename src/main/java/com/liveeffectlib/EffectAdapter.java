package com.liveeffectlib;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The list of live effects; the selected one is highlighted. */
public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> effects;
    public String selected;

    public EffectAdapter(List<String> effects) {
        this.effects = effects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(effects.get(position));
        row.setTextColor(effects.get(position).equals(selected) ? Color.BLUE : Color.DKGRAY);
        // A tap chooses that effect
        row.setOnClickListener(v -> {
            PictureEffectSettingActivity activity = (PictureEffectSettingActivity) v.getContext();
            activity.selection = selected = effects.get(holder.getAdapterPosition());
            activity.updateViews();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }
}
