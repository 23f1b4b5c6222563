package cc.pet.video.data.model.response;

/**
 * Holder of the banner types.
 */
public class NewBannerRPM {

    /** jump_type "1" opens the course, "2" the page at adurl. */
    public static class Banner {
        private String imgurl;
        private String jump_type;
        private String adurl;
        private Course course;

        public String getImgurl() { return imgurl; }
        public String getJump_type() { return jump_type; }
        public String getAdurl() { return adurl; }
        public Course getCourse() { return course; }

        /** type "1" is video, any other audio. */
        public static class Course {
            private String type;
            private String vid;
            private String cid;

            public String getType() { return type; }
            public String getVid() { return vid; }
            public String getCid() { return cid; }
        }
    }
}
