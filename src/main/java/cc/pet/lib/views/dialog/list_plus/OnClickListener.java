package cc.pet.lib.views.dialog.list_plus;

import android.view.View;

/**
 * interface to setup click switches on holders views.
 */
public interface OnClickListener {
    /**
     * Gets the dialog together with the clicked view, so one handler can serve several views.
     */
    public void onClick(DialogPlus dialogPlus, View view);
}
