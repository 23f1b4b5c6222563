/*
 * RecyclerView adapter that shows a PermissionBean list, one row per bean. Holder caches the two
 * TextViews found by id in item_permission_tips, so binding only sets text.
 */
package cc.pet.lib.net.basic.permission;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cc.pet.lib.net.R;

/**
 * 权限说明列表：每行标题和说明
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.Holder> {
    private final List<PermissionBean> list;

    public PermissionListAdapter(List<PermissionBean> list) {
        // The list is kept by reference, not copied; after changing it, the caller must notify the
        // adapter.
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params but not attached, because
        // RecyclerView attaches rows itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        holder.description.setText(list.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, description;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_permission_title);
            description = itemView.findViewById(R.id.tv_permission_description);
        }
    }
}
