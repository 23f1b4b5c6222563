/*
 * Callback that receives the DialogPlus on which back was pressed.
 */
package cc.pet.lib.views.dialog.list_plus;

public interface OnBackPressListener {
    void onBackPressed(DialogPlus dialogPlus);
}
