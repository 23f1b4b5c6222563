package cc.pet.video.data.model.event;

/**
 * Asks the fan main page to reload; from names the sender.
 */
public class FanMainMyUpdate {
    private String from;

    public FanMainMyUpdate(String from) {
        this.from = from;
    }
}
