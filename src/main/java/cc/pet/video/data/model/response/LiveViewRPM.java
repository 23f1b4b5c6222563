/*
 * Live room state: an optional notice with title and content, the viewer's like flag, and the like
 * and viewer counts.
 */
package cc.pet.video.data.model.response;

/**
 * 直播间信息. voteup 1 means the viewer has already liked the stream.
 */
public class LiveViewRPM {
    /**
     * The notice and its title and content are settable, so the notice can be replaced or edited
     * in place after parsing.
     */
    private NoticeBean notice;
    /**
     * Primitive, so a missing flag reads as 0, which counts as not liked.
     */
    private int voteup;
    private int votecnt;
    private int viewcnt;

    public NoticeBean getNotice() { return notice; }
    public void setNotice(NoticeBean notice) { this.notice = notice; }
    public int getVoteup() { return voteup; }
    public int getVotecnt() { return votecnt; }
    public int getViewcnt() { return viewcnt; }

    public static class NoticeBean {
        private String title;
        private String content;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
