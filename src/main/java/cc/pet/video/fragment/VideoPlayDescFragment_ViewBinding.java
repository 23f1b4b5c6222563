/*
 * Connects a VideoPlayDescFragment to the views in its layout. The constructor looks up seven
 * views under source by resource id, casts each to its field's type and stores it directly in the
 * fragment. unbind() later clears those same seven fields. Build one binder per inflated view
 * tree, then call unbind() once.
 */
package cc.pet.video.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.pet.lib.views.imageview.CircleImageView;
import cc.pet.lib.views.textview.CustomTextView;
import cc.pet.video.R;

public class VideoPlayDescFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose view fields this binder fills. It becomes null once unbind() has run,
     * which is how a repeated unbind is detected.
     */
    private VideoPlayDescFragment target;

    /**
     * Each lookup throws IllegalStateException if source has no view with that id or the view has
     * the wrong class, and the quoted field name appears in that message.
     */
    public VideoPlayDescFragment_ViewBinding(VideoPlayDescFragment target, View source) {
        this.target = target;

        target.civVideoDetailDescHd = Utils.findRequiredViewAsType(source, R.id.civ_video_detail_desc_hd, "field 'civVideoDetailDescHd'", CircleImageView.class);
        target.tvVideoDetailDescNickName = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc_nickName, "field 'tvVideoDetailDescNickName'", CustomTextView.class);
        target.tvVideoDetailDescPubTime = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc_pubTime, "field 'tvVideoDetailDescPubTime'", CustomTextView.class);
        target.tvVideoDetailDescTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc_title, "field 'tvVideoDetailDescTitle'", CustomTextView.class);
        target.tvVideoDetailDescPNMN = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc_pN_mN, "field 'tvVideoDetailDescPNMN'", CustomTextView.class);
        target.tvVideoDetailDescContent = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc_content, "field 'tvVideoDetailDescContent'", WebView.class);
        target.tvVideoDetailDescFollow = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_desc_follow, "field 'tvVideoDetailDescFollow'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        VideoPlayDescFragment target = this.target;
        // A second unbind() fails here instead of quietly succeeding, because the first call
        // already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.civVideoDetailDescHd = null;
        target.tvVideoDetailDescNickName = null;
        target.tvVideoDetailDescPubTime = null;
        target.tvVideoDetailDescTitle = null;
        target.tvVideoDetailDescPNMN = null;
        target.tvVideoDetailDescContent = null;
        target.tvVideoDetailDescFollow = null;
    }
}
