package cc.pet.lib.views.dialog.list_plus;

import android.view.View;

/**
 * interface to notify clients when an adapter item is clicked.
 */
public interface OnHolderListener {
    /**
     * Unlike OnItemClickListener, no DialogPlus is passed, only the item, its view and position.
     */
    void onItemClick(final Object item, final View view, final int position);
}
