/*
 * Inherits all building from the base builder and adds no style or fields.
 */
package cc.pet.video.notifyutil.builder;

public class SingleLineBuilder extends BaseBuilder {
}
