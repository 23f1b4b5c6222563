package cc.pet.lib.views.dialog.list_plus;

import android.widget.BaseAdapter;

/**
 * holder whose content is backed by an adapter.
 */
public interface HolderAdapter extends Holder {

    /**
     * Reports a clicked row as its item, view and position, with no DialogPlus.
     */
    public void setOnItemClickListener(OnHolderListener onHolderListener);

    public void setAdapter(BaseAdapter baseAdapter);
}
