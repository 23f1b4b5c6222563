package cc.pet.video.data.model.response;

/**
 * Upload answer: data is the stored file's URL.
 */
public class ResultRootRPM {
    private String data;

    public String getData() { return data; }
}
