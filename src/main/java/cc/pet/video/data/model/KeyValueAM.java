package cc.pet.video.data.model;

/**
 * One fragment argument: a key and its value.
 */
public class KeyValueAM<T> {
    private String key;
    private T value;

    public KeyValueAM(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public T getValue() { return value; }
}
