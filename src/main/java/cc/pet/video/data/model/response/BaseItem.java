package cc.pet.video.data.model.response;

/**
 * A course card of the course index sections.
 */
public class BaseItem extends HomeMoreRPM {
}
