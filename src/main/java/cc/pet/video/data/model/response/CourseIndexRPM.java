/*
 * Groups twelve lists of BaseItem in six pairs, one pair each for famous, well, voice, free, like
 * and preview, with each pair holding a _top list and a _list list. Every field has a plain getter
 * and setter with no null handling. Unlike most classes beside it, a getter here returns null when
 * its list was never set, so callers must check before iterating.
 */
package cc.pet.video.data.model.response;

import java.util.List;

public class CourseIndexRPM {

    /**
     * Setters store the given reference directly. Later changes to a list that was passed in are
     * therefore seen through the getter, and the getter hands out that same stored list.
     */
    private List<BaseItem> famous_top;
    private List<BaseItem> famous_list;
    private List<BaseItem> well_top;
    private List<BaseItem> well_list;
    private List<BaseItem> voice_top;
    private List<BaseItem> voice_list;
    private List<BaseItem> free_top;
    private List<BaseItem> free_list;
    private List<BaseItem> like_top;
    private List<BaseItem> like_list;
    private List<BaseItem> preview_top;
    private List<BaseItem> preview_list;


    /**
     * Returns null rather than an empty list when no value was set; for example, data without this
     * section leaves getFamous_top() null.
     */
    public List<BaseItem> getFamous_top() {
        return famous_top;
    }

    public void setFamous_top(List<BaseItem> famous_top) {
        this.famous_top = famous_top;
    }

    public List<BaseItem> getFamous_list() {
        return famous_list;
    }

    public void setFamous_list(List<BaseItem> famous_list) {
        this.famous_list = famous_list;
    }

    public List<BaseItem> getWell_top() {
        return well_top;
    }

    public void setWell_top(List<BaseItem> well_top) {
        this.well_top = well_top;
    }

    public List<BaseItem> getWell_list() {
        return well_list;
    }

    public void setWell_list(List<BaseItem> well_list) {
        this.well_list = well_list;
    }

    public List<BaseItem> getVoice_top() {
        return voice_top;
    }

    public void setVoice_top(List<BaseItem> voice_top) {
        this.voice_top = voice_top;
    }

    public List<BaseItem> getVoice_list() {
        return voice_list;
    }

    public void setVoice_list(List<BaseItem> voice_list) {
        this.voice_list = voice_list;
    }

    public List<BaseItem> getFree_top() {
        return free_top;
    }

    public void setFree_top(List<BaseItem> free_top) {
        this.free_top = free_top;
    }

    public List<BaseItem> getFree_list() {
        return free_list;
    }

    public void setFree_list(List<BaseItem> free_list) {
        this.free_list = free_list;
    }

    public List<BaseItem> getLike_top() {
        return like_top;
    }

    public void setLike_top(List<BaseItem> like_top) {
        this.like_top = like_top;
    }

    public List<BaseItem> getLike_list() {
        return like_list;
    }

    public void setLike_list(List<BaseItem> like_list) {
        this.like_list = like_list;
    }

    public List<BaseItem> getPreview_top() {
        return preview_top;
    }

    public void setPreview_top(List<BaseItem> preview_top) {
        this.preview_top = preview_top;
    }

    public List<BaseItem> getPreview_list() {
        return preview_list;
    }

    public void setPreview_list(List<BaseItem> preview_list) {
        this.preview_list = preview_list;
    }

}
