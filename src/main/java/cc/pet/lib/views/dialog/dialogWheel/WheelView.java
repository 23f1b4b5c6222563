package cc.pet.lib.views.dialog.dialogWheel;

/**
 * The wheel that the listeners of this package name; nothing in the app builds one yet.
 */
public class WheelView {
}
