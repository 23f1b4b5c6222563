package cc.pet.lib.views.dialog.list_plus;

/**
 * The list dialog that the listeners of this package name; nothing in the app builds one yet.
 */
public class DialogPlus {
}
