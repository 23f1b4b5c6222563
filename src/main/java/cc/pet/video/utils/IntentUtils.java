/*
 * Turns a unified jump request into a navigation event: each handled case posts a StartIntentEvent
 * tagged "MAIN", carrying a new fragment with its arguments, on the default EventBus, and a
 * subscriber elsewhere performs the screen change.
 */
package cc.pet.video.utils;

import cc.pet.video.core.ArgumentTransmiter;
import cc.pet.video.data.model.event.StartIntentEvent;
import cc.pet.video.data.model.response.NewBannerRPM;
import cc.pet.video.fragment.AudioPlayFragment;
import cc.pet.video.fragment.VideoPlayDetailFragment;
import cc.pet.video.fragment.WebViewFragment;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class IntentUtils {


    /**
     * 1:跳转Fragment  ，2：跳转H5
     */
    public static void startUniteJump(String jumpTo, String share_url, String target_id){
        // "1" parses target_id as course JSON and opens the video detail fragment when the course
        // type is "1", otherwise the audio fragment, both given Vid and Cid; "2" opens a web view
        // on share_url with an empty title; any other value posts nothing.
        switch (jumpTo) {
            case "1":
                NewBannerRPM.Banner.Course course = new Gson().fromJson(target_id, NewBannerRPM.Banner.Course.class);
                if (course.getType().equals("1")) {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", VideoPlayDetailFragment.getInstance(VideoPlayDetailFragment.class,
                            new ArgumentTransmiter()
                                    .addParameter("Vid", course.getVid())
                                    .addParameter("Cid", course.getCid()))));
                } else {
                    EventBus.getDefault().post(new StartIntentEvent("MAIN", AudioPlayFragment.getInstance(AudioPlayFragment.class,
                            new ArgumentTransmiter()
                                    .addParameter("Vid", course.getVid())
                                    .addParameter("Cid", course.getCid()))));
                }
                break;
            case "2":
                EventBus.getDefault().post(new StartIntentEvent("MAIN", WebViewFragment.getInstance(WebViewFragment.class,
                        new ArgumentTransmiter()
                                .addParameter("Title", "")
                                .addParameter("Url", share_url))));
                break;
            default:
        }
    }
}
