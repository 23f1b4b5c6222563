/*
 * Callback with a DialogPlus, the clicked item, its view and position.
 */
package cc.pet.lib.views.dialog.list_plus;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(DialogPlus dialogPlus, Object item, View view, int position);
}
