/*
 * Hands a fetched video credential to whichever fragment asked for it, chosen by the fragment's
 * class. The two video player screens and the audio player store it and then chain a details
 * request. They clear isExecuteFinally first so the finishing step does not run now. The two
 * upload screens receive the credential's parts to set up uploading, with finishing left on. A
 * fragment of any other class is ignored.
 */
package cc.pet.video.presenter.request;

import cc.pet.video.core.api.ABaseRP;
import cc.pet.video.core.base.BaseFragment;
import cc.pet.video.data.model.response.VideoCertRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.AudioUploadFragment;
import cc.pet.video.fragment.UploadVideoFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.fragment.VideoPlayFragment;

public class GetVideoCertRP extends ABaseRP<VideoCertRPM> {

    public GetVideoCertRP(BaseFragment mFragment) {
        super(mFragment);
    }

    /**
     * Upload screens get the parts in the order secret, key id, token, expiration; player screens
     * get the whole object.
     */
    @Override
    public void onSuccess(VideoCertRPM videoCertRPM) {
        if (mFragment instanceof VideoPlayFragment) {
            if (mFragment != null) {
                ((VideoPlayFragment) mFragment).setVideoCert(videoCertRPM);
                //暂不执行收尾处理
                isExecuteFinally = false;
                ((VideoPlayFragment) mFragment).getVideoDetails();
            }
        } else if (mFragment instanceof VideoPlayDetailFragment) {
            if (mFragment != null) {
                ((VideoPlayDetailFragment) mFragment).setVideoCert(videoCertRPM);
                //暂不执行收尾处理
                isExecuteFinally = false;
                ((VideoPlayDetailFragment) mFragment).getVideoDetails();
            }
        } else if (mFragment instanceof UploadVideoFragment) {
            ((UploadVideoFragment) mFragment).initVODUpload(videoCertRPM.getAccessKeySecret(), videoCertRPM.getAccessKeyId(), videoCertRPM.getSecurityToken(), videoCertRPM.getExpiration());
        } else if (mFragment instanceof AudioUploadFragment) {
            ((AudioUploadFragment) mFragment).initVODUpload(videoCertRPM.getAccessKeySecret(), videoCertRPM.getAccessKeyId(), videoCertRPM.getSecurityToken(), videoCertRPM.getExpiration());
        } else if (mFragment instanceof AudioPlayFragment) {
            ((AudioPlayFragment) mFragment).setMediaCert(videoCertRPM);
            //暂不执行收尾处理
            isExecuteFinally = false;
            ((AudioPlayFragment) mFragment).getMediaDetails();
        }
    }
}
