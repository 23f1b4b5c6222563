package cc.pet.video.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.pet.video.R;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.response.HomeMoreRPM;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * HomeMoreAdapter with a title row before each section of its cards. Tapping a title row's
 * "更多" hands the section's title to the OnMoreClick.
 */
public class HRecyclerAdapter extends HomeMoreAdapter {
    private static final int TYPE_HEAD = 0, TYPE_ITEM = 1, TYPE_FOOTER = 2, TYPE_SECTION = 3;
    /**
     * Index of a section's first card in data, to the section's title.
     */
    private final TreeMap<Integer, String> sections = new TreeMap<>();
    private OnMoreClick onMoreClick;

    public HRecyclerAdapter(List<HomeMoreRPM> list, BaseFragment fragment) {
        super(list, fragment);
    }

    /**
     * Appends the cards under a title row. A section without cards is left out.
     */
    public void addSection(String title, List<? extends HomeMoreRPM> cards) {
        if (cards == null || cards.isEmpty()) return;
        sections.put(data.size(), title);
        data.addAll(cards);
    }

    public void clear() {
        sections.clear();
        data.clear();
    }

    public void setOnMoreClick(OnMoreClick onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    public interface OnMoreClick {
        void onMoreClick(String title);
    }

    private int head() {
        return banners != null && banners.size() > 0 ? 1 : 0;
    }

    /**
     * What a row below the banner shows: a section title (String) or the index of a card in data.
     */
    private Object row(int position) {
        int titles = 0;
        for (Map.Entry<Integer, String> section : sections.entrySet()) {
            int titleRow = section.getKey() + titles;
            if (position == titleRow) return section.getValue();
            if (position < titleRow) break;
            titles++;
        }
        return position - titles;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < head()) return TYPE_HEAD;
        if (position == getItemCount() - 1) return TYPE_FOOTER;
        return row(position - head()) instanceof String ? TYPE_SECTION : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_SECTION) return super.onCreateViewHolder(parent, viewType);
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_section, parent, false)) {
        };
    }

    /**
     * Cards are bound by HomeMoreAdapter at their index in data, shifted by the banner row as it
     * expects.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_SECTION) {
            String title = (String) row(position - head());
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(title);
            holder.itemView.findViewById(R.id.tv_more).setOnClickListener(v -> {
                if (onMoreClick != null) onMoreClick.onMoreClick(title);
            });
        } else if (type == TYPE_ITEM) {
            super.onBindViewHolder(holder, (Integer) row(position - head()) + head());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Everything but a card spans the whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_ITEM ? 1 : manager.getSpanCount();
            }
        });
    }
}
