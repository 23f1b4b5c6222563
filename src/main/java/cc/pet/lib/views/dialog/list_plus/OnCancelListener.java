package cc.pet.lib.views.dialog.list_plus;

/**
 * on cancel listener where clients can cancel dialog interface.
 */
public interface OnCancelListener {
    /**
     * Gets the cancelled DialogPlus, so one listener can serve several dialogs.
     */
    void onCancel(DialogPlus dialogPlus);
}
