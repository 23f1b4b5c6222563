/*
 * Event that carries a target fragment and an id, plus either a mode or a pop flag, to whoever
 * receives it and opens the fragment.
 */
package cc.pet.video.data.model.event;

import cc.pet.lib.fragmentation.SupportFragment;

/**
 * 跳转携带参数对象
 */
public class StartIntentEvent {
    private String id;
    private SupportFragment fragment;
    /**
     * Stays -1 unless the int constructor is used, and isPop stays false unless the boolean one
     * is, so no instance has both set.
     */
    private int mode = -1;
    private boolean isPop;

    public StartIntentEvent(String id, SupportFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    public StartIntentEvent(String id, SupportFragment fragment, int mode) {
        this.id = id;
        this.fragment = fragment;
        this.mode = mode;
    }

    public StartIntentEvent(String id, SupportFragment fragment, boolean isPop) {
        this.id = id;
        this.fragment = fragment;
        this.isPop = isPop;
    }

    /**
     * Maps a null id to an empty string.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public SupportFragment getFragment() {
        return fragment;
    }

    public int getMode() {
        return mode;
    }

    public boolean isPop() {
        return isPop;
    }
}
