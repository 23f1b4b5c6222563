/*
 * Event reporting upload progress as a percent string plus an uploading flag; both setters return
 * this, so one instance can be updated in a single chained expression.
 */
package cc.pet.video.data.model.event;

public class UploadPercentEvent {
    private String percent;
    private boolean isUploading;

    public UploadPercentEvent(String percent, boolean isUploading) {
        this.percent = percent;
        this.isUploading = isUploading;
    }

    public String getPercent() {
        return percent;
    }

    public UploadPercentEvent setPercent(String percent) {
        this.percent = percent;
        return this;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public UploadPercentEvent setUploading(boolean uploading) {
        isUploading = uploading;
        return this;
    }
}
