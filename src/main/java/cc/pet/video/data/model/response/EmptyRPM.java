/*
 * Response whose whole payload is a list of strings under result.
 */
package cc.pet.video.data.model.response;

import java.util.List;

public class EmptyRPM {
    private List<String> result;

    public List<String> getResult() { return result; }
}
