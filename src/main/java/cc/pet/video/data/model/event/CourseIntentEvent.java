/*
 * Event carrying one VideoPlayMultiIM row in a package-private field.
 */
package cc.pet.video.data.model.event;

import cc.pet.video.data.model.item.VideoPlayMultiIM;

public class CourseIntentEvent {
    VideoPlayMultiIM item;

    public CourseIntentEvent(VideoPlayMultiIM item) {
        this.item = item;
    }
}
