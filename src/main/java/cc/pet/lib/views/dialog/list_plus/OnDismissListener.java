/*
 * Callback that receives the DialogPlus that was dismissed.
 */
package cc.pet.lib.views.dialog.list_plus;

public interface OnDismissListener {
    public void onDismiss(DialogPlus dialogPlus);
}
