/*
 * Relative API paths and a few absolute page addresses, grouped loosely by feature: user account,
 * course, live, playback history, orders and settings. Callers join each path to a request base,
 * and the path segment `v1` to `v4` chooses the server API generation. Paths that end in a slash
 * expect the caller to append a further segment. A few paths begin with a slash, unlike the rest.
 */
package cc.pet.video.common.constant;

/**
 * HTTP请求地址
 */
public class CSTHttpUrl {
    /**
     * 获取验证码
     */
    public static final String GET_SMS_CODE = "api/v1/sms";
    /**
     * 个人中心
     */
    public static final String MAIN_MINE = "api/v2/vod/user/usercenter_new";


    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = "api/v1/vod/user/forgetpassword";

    /**
     * 登陆
     */
    public static final String LOGIN = "api/v1/vod/user/login";

    /**
     * 检查登陆
     */
    public static final String AUTO_LOGIN = "api/v1/vod/user/autologin";

    /**
     * 注册
     */
    public static final String REGISTER = "api/v1/vod/user/reg";

    /**
     * 获取数据库账号信息
     */
    public static final String GET_USER_BASIC_INFO = "api/v1/vod/user/querybasic";
    /**
     * 开启直播
     */
    public static final String GET_PUSH_URL = "api/v1/vod/livevod/startlive";
    /**
     * 保存设置
     */
    public static final String SAVE_SETTINGS = "api/v1/vod/user/savesetting";

    /**
     * 手机号检测
     */
    public static final String PHONE_CHECK = "api/v1/vod/user/checkphone";
    /**
     * 更新用户信息
     */
    public static final String SAVE_USER_INFO = "api/v1/vod/user/updatebasic";

    /**
     * 上传图片
     */
    public static final String UPLOAD_IMG = "/api/v1/sys/imgupload";
    /**
     * 获取VOD或STS密钥
     */
    public static final String GET_PLAY_CERT = "api/v1/vod/token/read";
    /**
     * 获取VOD或STS密钥
     */
    public static final String GET_UPLOAD_CERT = "api/v1/vod/token/upload";
    /**
     * 获取用户设置
     */
    public static final String GET_SETTINGS = "api/v1/vod/user/queryusersetting";
    /**
     * 获取所有关注
     */
    public static final String GET_FOLLOWER = "api/v1/vod/user/queryfollows";
    /**
     * 用户主页
     */
    public static final String GET_USER_HOME_INFO = "api/v1/vod/user/myhome";

    /**
     * 取消注销
     */
    public static final String COMMIT_USER_CANCEL = "api/v1/vod/user/cancel";
    /**
     * 提交反馈
     */
    public static final String COMMIT_USER_FEEDBACK = "api/v1/sys/addfeedback/1";
    /**
     * 关注
     */
    public static final String FOLLOW_USER = "api/v1/vod/user/followuser";
    /**
     * 关注 全部
     */
    public static final String FOLLOW_USER_ALL = "api/v1/vod/user/followuserfollow";
    /**
     * 取消收藏
     */
    public static final String CANCEL_COLLECTION = "api/v1/vod/user/delcollectvideo";


    /**
     * 获取课程分类
     */
    public static final String GET_VIDEO_CLASS = "api/v4/vod/course/category_list";

    /**
     * Keyword course search on the v2 course path; the result set depends on the keyword the
     * caller sends.
     */
    public static final String SEARCH_VIDEO = "api/v2/vod/course/querycoursebykeyword";

    /**
     * 获取所有职位
     */
    public static final String GET_USER_JOB_LIST = "/api/v1/sys/getjobtype";
    /**
     * 删除视频
     */
    public static final String DELETE_VIDEO = "api/v1/vod/video/removevideo";
    /**
     * 更新视频
     */
    public static final String UPDATE_VIDEO = "api/v2/vod/user/updatevideo";
    /**
     * 添加用户课程
     */
    public static final String ADD_USER_CLASS = "api/v2/vod/user/addcourse";
    /**
     * 修改用户课程信息
     */
    public static final String UPDATE_USER_CLASS = "api/v2/vod/user/updatecourse";
    /**
     * 删除用户课程
     */
    public static final String DELETE_CLASS = "api/v2/vod/course/coursedel";
    /**
     * 获取用户课程列表
     */
    public static final String GET_USER_CLASS_LIST = "api/v2/vod/user/queryusercourse";
    /**
     * 上传视频URL
     */
    public static final String UPLOAD_VIDEO = "api/v1/vod/user/addcoursesection";

    /**
     * Video category list from the sys path, separate from the v4 course category list held in
     * GET_VIDEO_CLASS.
     */
    public static final String GET_VIDEO_CLASS2 = "api/v1/sys/getvideocate";

    /**
     * 直播 获取列表
     */
    public static final String GET_LIVE_LIST = "api/v1/vod/livevod/querylive";
    /**
     * 直播 获取热门数据
     */
    public static final String GET_HOT_LIVE_LIST = "api/v1/vod/livevod/queryhotlive";
    /**
     * 直播 获取回放
     */
    public static final String GET_REPLAY_LIST = "api/v1/vod/livevod/queryvideo";
    /**
     * 直播 获取热门回放
     */
    public static final String GET_REPLAY_HOT_LIST = "api/v1/vod/livevod/queryhotvideo";

    /**
     * 直播 点赞
     */
    public static final String LIVE_GOOD = "api/v1/vod/livevod/liveupvote";
    /**
     * 直播 发送弹幕
     */
    public static final String SEND_LIVE_CMT = "api/v1/vod/livevod/pushmessage";

    /**
     * 删除直播
     */
    public static final String DELETE_LIVE = "api/v1/vod/livevod/dellive";
    /**
     * 直播 播放开始
     */
    public static final String START_LIVE_VIEW = "api/v1/vod/livevod/view";

    /**
     * 视频播放历史
     */
    public static final String GET_PLAY_RECORD = "api/v2/vod/user/queryplayhistorycourse";

    /**
     * Deletes entries from the v2 course play history that GET_PLAY_RECORD reads.
     */
    public static final String DEL_PLAY_RECORD = "api/v2/vod/user/delplayhistorycourse";

    /**
     * 收益记录
     */
    public static final String GET_USER_TXJL = "api/v3/vod/user/cash_list";


    /**
     * 用户直播数据
     */
    public static final String GET_USER_LIVE_LIST = "api/v1/vod/livevod/querymylive";

    /**
     * Courses filtered by category on the v2 course path.
     */
    public static final String GET_CATE_VIDEO = "api/v2/vod/course/querycatecourse";

    /**
     * Top-course query on the v2 course path.
     */
    public static final String GET_HOT_VIDEO_BANNER = "api/v2/vod/course/querytopcourse";

    /**
     * Most-played course query on the v2 course path.
     */
    public static final String GET_HOT_VIDEO_RECORD = "api/v2/vod/course/querymaxplaycourse";

    /**
     * Well-course query on the v2 course path.
     */
    public static final String GET_DELICATE_VIDEO = "api/v2/vod/course/querywellcourse";
    /**
     * 获取课程列表
     */
    public static final String GET_CLASS_LIST = "api/v2/vod/course/getusercourse";
    /**
     * 获取课程媒体列表
     */
    public static final String GET_CLASS_MEDIA_LIST = "api/v2/vod/course/querycoursedetails";
    /**
     * 获取收藏的课程集合
     */
    public static final String GET_COLLECT_VIDEO = "api/v2/vod/user/querycollectcourse";

    /**
     * 获取评价的课程集合
     */
    public static final String GET_COMMNET_VIDEO_LIST = "api/v2/vod/user/querycommentcourse";


    /**
     * 获取点赞课程的集合
     */
    public static final String GET_VOTE_VIDEO = "api/v2/vod/user/queryupvotecourse";
    /**
     * 获取某个关注的详情
     */
    public static final String GET_FOLLOWER_DETAIL = "api/v1/vod/user/profile";


    /**
     * 视频 点赞
     */
    public static final String VIDEO_GOOD = "api/v2/vod/course/courseupvote";
    /**
     * 视频 收藏
     */
    public static final String VIDEO_FOLLOW = "api/v2/vod/course/coursecollect";

    /**
     * 查询课程 点赞视频用户
     */
    public static final String GET_VIDEO_VOTE = "api/v2/vod/course/queryupvotecourseusers";
    /**
     * 获取课程评论
     */
    public static final String GET_CLASS_DETAIL_CMT = "api/v2/vod/course/querycoursecomment";
    /**
     * 发送课程评论
     */
    public static final String SEND_CLASS_DETAIL_COMMENT = "api/v2/vod/course/coursecomment";
    /**
     * 分享数+1
     */
    public static final String SHARE_COUNT = "api/v2/vod/course/courseshare";

    /**
     * User report endpoint on the v1 user path.
     */
    public static final String GET_PLAY_REPORT = "api/v1/vod/user/report";

    /**
     * Feedback query that ends with a fixed `/1` segment, the same segment COMMIT_USER_FEEDBACK
     * ends with.
     */
    public static final String GET_FEEDBAKC_USER = "api/v1/sys/queryfeedbackuser/1";
    //v3 接口

    /**
     * 课程列表页,分类页
     */
    public static final String COURSE_INDEX = "api/v3/vod/course/index/";
    /**
     * 热门课程
     */
    public static final String HOT_COURSE_LIST = "api/v4/vod/course/course_list/";

    // 视频列表页
    public static final String VIDEO_COURSE_LIST = "api/v3/vod/course/video_course_list/";
    /**
     * Voice course list; the trailing slash means an appended segment lands after it without an
     * extra separator.
     */
    public static final String VOICE_COURSE_LIST = "api/v3/vod/course/voice_course_list/";
    /**
     * Preview course list on the v3 path, with a trailing slash like the other list paths here.
     */
    public static final String PREVIEW_COURSE_LIST = "api/v3/vod/course/preview_course_list/";
    /**
     * Well course list on the v3 path, with a trailing slash for an appended segment.
     */
    public static final String WELL_COURSE = "api/v3/vod/course/well_course_list/";
    /**
     * Latest course list on the v3 path, with a trailing slash.
     */
    public static final String LATEST_COURSE_LIST = "api/v3/vod/course/latest_course_list/";
    /**
     * Famous course list on the v3 path, with a trailing slash.
     */
    public static final String FAMOUS_COURSE_LIST = "api/v3/vod/course/famous_course_list/";
    /**
     * Free course list on the v3 path, with a trailing slash.
     */
    public static final String FREE_COURSE_LIST = "api/v3/vod/course/free_course_list/";
    /**
     * 顶部推荐课程
     */
    public static final String INDEX_TOP_LIST = "api/v3/vod/course/index_top_course_list/";
    /**
     * 猜你喜欢课程列表
     */
    public static final String LIKE_COURSE_LIST = "api/v3/vod/course/like_course_list/";
    /**
     * 首页轮播图
     */
    public static final String TOP_COURSE_LIST = "api/v3/vod/course/top_course_list/";
    /**
     * 课程播放
     */
    public static final String GET_VIDEO_DETAIL = "api/v3/vod/course/querycourseinfo";

    /**
     * Same endpoint name as GET_VIDEO_DETAIL, but under the v4 course path, so the two can return
     * different response shapes.
     */
    public static final String GET_VIDEO_DETAIL_V4 = "api/v4/vod/course/querycourseinfo";

    /**
     * Voice course history list with a trailing slash, next to COURSE_HISTORY, which covers
     * courses in general.
     */
    public static final String COICE_COURSE_LIST = "api/v3/vod/course/voice_course_history/";
    /**
     * 获取版本
     */
    public static final String VOD_VERSION = "api/v1/sys/vod_version";
    /**
     * 全部列表
     */
    public static final String INCOME_LIST = "api/v3/vod/user/income_list";
    /**
     * 创建订单
     */
    public static final String CREATE_ORDER = "api/v3/vod/user/create_order/";
    /**
     * Repay path beside CREATE_ORDER; both end in a slash, so an order segment can be appended
     * directly.
     */
    public static final String REPAY = "api/v3/vod/user/repay/";
    /**
     * Course history list whose entries CLEAR_COURSE_HISTORY removes.
     */
    public static final String COURSE_HISTORY = "api/v3/vod/course/course_history/";
    /**
     * 清空课程历史
     */
    public static final String CLEAR_COURSE_HISTORY = "api/v3/vod/course/clear_course_history/";
    /**
     * 课程订单
     */
    public static final String ORDER_LIST = "api/v3/vod/user/order_list";
    /**
     * 账户余额
     */
    public static final String ACCOUNT_CASH = "api/v3/vod/user/account_cash";
    //登录开关
    public static final String VOD_LOGIN_OPEN = "/api/v4/vod/act/vod_login_open";
    /**
     * Banner list under the v4 act path, beginning with a slash like VOD_LOGIN_OPEN.
     */
    public static final String VOD_BANNER_LIST = "/api/v4/vod/act/vod_banner_list/";

    //隐私协议
    public static final String html_user_document1 = "http://old.college.example/college/m/Course/androidAgreement";
    /**
     * This and html_user_policy are absolute addresses, so unlike the relative API paths they
     * don't depend on a base URL; both hold the same address.
     */
    public static final String html_user_document = "https://old.college.example/college/m/course/privacypolicy";
    /**
     * Identical to html_user_document, so either constant opens the same page.
     */
    public static final String html_user_policy = "https://old.college.example/college/m/course/privacypolicy";

}
