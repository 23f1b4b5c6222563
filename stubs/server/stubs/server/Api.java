// Stand-in for the app's API server: the in-memory store (loaded from stubs/server/seed.json) and one
// handler per path the app calls. ApiServer carries the HTTP, the envelope and the keys.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubs.server.ApiServer.Part;
import static stubs.server.ApiServer.Req;
import static stubs.server.ApiServer.no;

class Api {
    static final int SIZE = 10;
    /** Bodies that are no SignRQM: the server checks the sign of every other JSON path. */
    static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList("api/v1/vod/user/checkphone", "api/v1/sms",
            "api/v1/vod/user/reg", "api/v1/vod/user/login", "api/v1/vod/user/forgetpassword"));

    static class User { String uid, phone, password, nickname, headimgurl = "", sex = "", signature = "", jobtype = "", email = "", mcode, token, cancel; long birthtime; int notice = 1, autoplay = 1, play4g, down4g, showlive; }
    static class Course { String cid, uid, title, desc = "", catecode = "", coverurl = "", price = "0.00", app_price, teacher_job = ""; int type = 1, playcnt, sharecnt, discount_hours; long createtime, app_end_buy_at; boolean top, well, famous; List<String> tag_text = new ArrayList<>(); List<Media> media = new ArrayList<>(); }
    static class Media { String vid, title, desc = "", duration = "0", is_preview = "0", is_try_free = "0"; int try_free_minutes; long createtime; }
    static class Comment { String cid, uid, applytxt; long applytime; }
    static class Live { String id, uid, title, coverurl, content = ""; long starttime; int viewcnt; boolean living, up; List<String> vid = new ArrayList<>(); }
    static class Order { String order_trade, uid, cid, currency, pay_status = "0"; long created_at; boolean unlisted; }
    static class Mark { String uid, id, vid; long time; }
    static class Cash { String uid, amount, card_no, name; long created_at; }

    Map<String, String> images;
    List<JsonObject> categories;
    JsonArray jobtypes;
    JsonObject ad, login_open, version;
    List<User> users;
    List<Course> courses;
    List<Comment> comments;
    List<Order> orders;
    List<Live> lives;
    List<Mark> likes, collects, follows, history;
    List<Mark> liveVotes = new ArrayList<>(), reports = new ArrayList<>();
    List<Cash> cash = new ArrayList<>();
    List<JsonObject> feedback = new ArrayList<>();
    Map<String, String> sms = new HashMap<>(), uploadTokens = new HashMap<>();
    int seq = 100000;
    transient String base;
    transient Map<String, byte[]> files = new HashMap<>();
    transient Map<String, String[]> uploads = new HashMap<>(); // videoId -> uid, url, imageUrl
    transient Map<String, Function<Req, Object>> routes = new HashMap<>();

    static long now() { return System.currentTimeMillis() / 1000; }
    String next() { return String.valueOf(++seq); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok() { return m("result", 1); }

    // ---- lookups and rules ----

    User user(String uid) { return users.stream().filter(u -> u.uid.equals(uid)).findFirst().orElse(null); }
    User byPhone(String phone) { return users.stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }

    User me(Req r) {
        User u = user(r.s("uid"));
        if (u == null) throw no("请先登录");
        return u;
    }

    Course course(String cid) {
        return courses.stream().filter(c -> c.cid.equals(cid)).findFirst().orElseThrow(() -> no("课程不存在"));
    }

    Course mine(Req r, User me) {
        Course c = course(r.need("cid"));
        if (!c.uid.equals(me.uid)) throw no("无权操作该课程");
        return c;
    }

    Live live(String id) { return lives.stream().filter(l -> l.id.equals(id)).findFirst().orElseThrow(() -> no("直播不存在")); }

    String viewed(Req r) { return r.s("viewuid").isEmpty() ? r.s("uid") : r.s("viewuid"); }

    static boolean free(Course c) { return Double.parseDouble(c.price) == 0; }
    static boolean discount(Course c) { return c.app_price != null && c.app_end_buy_at > now(); }
    static String payPrice(Course c) { return discount(c) ? c.app_price : c.price; }

    boolean bought(String uid, Course c) {
        return c.uid.equals(uid) || orders.stream().anyMatch(o -> o.uid.equals(uid) && o.cid.equals(c.cid) && "1".equals(o.pay_status));
    }

    boolean canComment(String uid, Course c) { return free(c) || bought(uid, c); }

    static boolean has(List<Mark> l, String uid, String id) { return l.stream().anyMatch(x -> x.uid.equals(uid) && x.id.equals(id)); }
    static Stream<Mark> by(List<Mark> l, String uid) { return l.stream().filter(x -> x.uid.equals(uid)); }
    static Stream<Mark> to(List<Mark> l, String id) { return l.stream().filter(x -> x.id.equals(id)); }

    static void set(List<Mark> l, String uid, String id, String vid, boolean on) {
        l.removeIf(x -> x.uid.equals(uid) && x.id.equals(id));
        if (!on) return;
        Mark k = new Mark();
        k.uid = uid; k.id = id; k.vid = vid; k.time = now();
        l.add(0, k);
    }

    String money(double v) { return String.format(Locale.US, "%.2f", v); }

    /** Paid orders of the user's courses less the withdrawals. */
    String balance(String uid) {
        return money(orders.stream().filter(o -> "1".equals(o.pay_status) && course(o.cid).uid.equals(uid)).mapToDouble(o -> Double.parseDouble(o.currency)).sum()
                - cash.stream().filter(c -> c.uid.equals(uid)).mapToDouble(c -> Double.parseDouble(c.amount)).sum());
    }

    /** One page of rows: pages start at base (0 or 1), pagecnt is the index of the last page. */
    Map<String, Object> page(Req r, List<?> all, int base, String key) {
        int p = Math.max(r.i("p"), base), from = Math.min((p - base) * SIZE, all.size());
        User u = user(r.s("uid"));
        return m("pagecnt", base + Math.max(1, (all.size() + SIZE - 1) / SIZE) - 1, "pageindex", p,
                "nickname", u == null ? "" : u.nickname, key, all.subList(from, Math.min(from + SIZE, all.size())));
    }

    Map<String, Object> all(Object rows) { return m("pagecnt", 0, "pageindex", 0, "nickname", "", "result", rows); }

    // ---- rows ----

    Map<String, Object> userRow(User me, User u) {
        return m("uid", u.uid, "nickname", u.nickname, "headimgurl", u.headimgurl, "signature", u.signature,
                "hasfollow", me != null && has(follows, me.uid, u.uid) ? 1 : 0);
    }

    Map<String, Object> card(Course c) {
        User a = user(c.uid);
        int secs = c.media.stream().mapToInt(x -> Integer.parseInt(x.duration)).sum();
        String cat = categories.stream().filter(x -> x.get("catecode").getAsString().equals(c.catecode))
                .map(x -> x.get("catename").getAsString()).findFirst().orElse("");
        return m("cid", c.cid, "vid", c.media.isEmpty() ? "" : c.media.get(0).vid, "title", c.title, "desc", c.desc,
                "coverurl", c.coverurl, "type", c.type, "catecode", c.catecode, "catename", cat, "createtime", c.createtime,
                "playcnt", c.playcnt, "commentcnt", comments.stream().filter(x -> x.cid.equals(c.cid)).count(), "votecnt", to(likes, c.cid).count(),
                "collectcnt", to(collects, c.cid).count(), "sharecnt", c.sharecnt, "price", c.price,
                "app_price", payPrice(c), "is_app_discount", discount(c) ? 1 : 0, "app_end_buy_at", discount(c) ? c.app_end_buy_at : 0,
                "teacher_name", a.nickname, "teacher_job", c.teacher_job, "tag_text", c.tag_text,
                "courseduration", String.valueOf(secs), "courseduration_text", c.media.size() + "节 · " + (secs + 59) / 60 + "分钟",
                "duration_label", String.format(Locale.US, "%02d:%02d", secs / 60, secs % 60),
                "nickname", a.nickname, "headimgurl", a.headimgurl, "appuid", a.uid);
    }

    Map<String, Object> card(Course c, Object... over) {
        Map<String, Object> m = card(c);
        m.putAll(m(over));
        return m;
    }

    static Map<String, Object> mediaRow(Media x) {
        return m("vid", x.vid, "title", x.title, "desc", x.desc, "duration", x.duration, "createtime", x.createtime,
                "is_preview", x.is_preview, "is_try_free", x.is_try_free, "try_free_minutes", x.try_free_minutes,
                "free_watch_text", "1".equals(x.is_try_free) ? "可免费试看" + x.try_free_minutes + "分钟" : "");
    }

    Map<String, Object> cmtRow(Comment c) {
        User u = user(c.uid);
        return m("uid", c.uid, "nickname", u == null ? "" : u.nickname, "headimgurl", u == null ? "" : u.headimgurl,
                "applytxt", c.applytxt, "applytime", c.applytime,
                "applytime_label", new SimpleDateFormat("MM-dd HH:mm").format(new Date(c.applytime * 1000)));
    }

    Map<String, Object> liveRow(Live l) {
        User u = user(l.uid);
        return m("id", l.id, "uid", l.uid, "nickname", u.nickname, "headimgurl", u.headimgurl, "title", l.title,
                "coverurl", l.coverurl, "playurl", base + "live/" + l.id, "viewcnt", l.viewcnt,
                "starttime", l.starttime, "vid", l.vid);
    }

    Map<String, Object> orderRow(Order o) {
        Course c = course(o.cid);
        return m("order_trade", o.order_trade, "cid", c.cid, "vid", c.media.isEmpty() ? "" : c.media.get(0).vid,
                "title", c.title, "desc", c.desc, "coverurl", c.coverurl, "type", c.type, "currency", o.currency,
                "pay_status", o.pay_status, "pay_type", o.pay_status, "created_at", o.created_at);
    }

    Map<String, Object> session(User u) {
        u.token = ApiServer.md5(u.uid + System.nanoTime());
        return m("uid", u.uid, "token", u.token, "setting", m("notice", u.notice, "autoplay", u.autoplay,
                "play4g", u.play4g, "down4g", u.down4g, "showlive", u.showlive));
    }

    Map<String, Object> cert(String token) {
        return m("AccessKeyId", "LTAI" + next(), "AccessKeySecret", ApiServer.md5("secret" + token), "SecurityToken", token,
                "Expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date((now() + 3600) * 1000)));
    }

    String rsa(Req r, String k) {
        try {
            return ApiServer.decrypt(r.need(k));
        } catch (RuntimeException e) {
            throw e instanceof ApiServer.Refused ? e : no("参数无法解密：" + k);
        }
    }

    void checkCode(String phone, String code) {
        if (!code.equals(sms.get(phone))) throw no("验证码错误");
        sms.remove(phone);
    }

    String jobLabel(String jobtype) {
        String sub = jobtype.substring(jobtype.indexOf('-') + 1);
        for (JsonElement e : jobtypes)
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("list"))
                if (s.getAsJsonObject().get("signnum").getAsString().equals(sub)) return s.getAsJsonObject().get("cnjobname").getAsString();
        return "";
    }

    Object moreList(Req r, Predicate<Course> keep, Comparator<Course> order) {
        String cat = r.s("catecode");
        return page(r, courses.stream().filter(c -> cat.isEmpty() || c.catecode.equals(cat)).filter(keep).sorted(order)
                .map(this::card).collect(Collectors.toList()), 1, "result");
    }

    /** Courses of the category whose cid is the request's cat_id; all for "0" (推荐) or none. */
    Predicate<Course> inCat(Req r) {
        String code = categories.stream().filter(x -> x.get("cid").getAsString().equals(r.s("cat_id")))
                .map(x -> x.get("catecode").getAsString()).findFirst().orElse("");
        return c -> code.isEmpty() || c.catecode.equals(code);
    }

    List<Map<String, Object>> cards(Predicate<Course> keep, Comparator<Course> order) {
        return courses.stream().filter(keep).sorted(order).map(this::card).collect(Collectors.toList());
    }

    void on(String path, Function<Req, Object> h) { routes.put(path, h); }

    /** The route table: path (no leading or trailing "/") to handler; a handler returns the envelope's data. */
    void routes() {
        Comparator<Course> latest = Comparator.comparingLong((Course c) -> -c.createtime);
        Comparator<Course> hot = Comparator.comparingInt((Course c) -> -c.playcnt);
        Comparator<Course> liked = Comparator.comparingLong((Course c) -> -to(likes, c.cid).count());
        Predicate<Course> preview = c -> c.media.stream().anyMatch(x -> "2".equals(x.is_preview) || "1".equals(x.is_try_free));

        // ---- accounts ----
        on("api/v1/vod/user/checkphone", r -> {
            if (byPhone(rsa(r, "phone")) != null) throw no("该手机号已注册");
            return ok();
        });
        on("api/v1/sms", r -> {
            String phone = rsa(r, "phone");
            if (!phone.matches("1\\d{10}")) throw no("手机号格式不正确");
            if (!ApiServer.md5(phone).equals(r.s("token"))) throw no("token错误");
            boolean known = byPhone(phone) != null;
            if ("vodappreg".equals(r.s("mtype")) && known) throw no("该手机号已注册");
            if ("vodfpwd".equals(r.s("mtype")) && !known) throw no("该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            sms.put(phone, code);
            System.out.println("[SMS] " + phone + " 验证码 " + code);
            return ok();
        });
        on("api/v1/vod/user/reg", r -> {
            String phone = rsa(r, "phone"), password = rsa(r, "password");
            if (byPhone(phone) != null) throw no("该手机号已注册");
            if (password.length() < 6) throw no("密码最少6位");
            checkCode(phone, r.need("captcha"));
            User u = new User();
            u.uid = next(); u.phone = phone; u.password = password; u.mcode = r.s("mcode");
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            users.add(u);
            return session(u);
        });
        on("api/v1/vod/user/login", r -> {
            User u = byPhone(rsa(r, "phone"));
            if (u == null || !u.password.equals(rsa(r, "password"))) throw no("手机号或密码错误");
            u.mcode = r.s("mcode");
            return session(u);
        });
        on("api/v1/vod/user/autologin", r -> session(me(r)));
        on("api/v1/vod/user/forgetpassword", r -> {
            String phone = rsa(r, "phone"), password = rsa(r, "password");
            User u = byPhone(phone);
            if (u == null) throw no("该手机号未注册");
            if (password.length() < 6) throw no("密码最少6位");
            checkCode(phone, r.need("captcha"));
            u.password = password;
            return ok();
        });
        on("api/v1/vod/user/querybasic", r -> {
            User u = me(r);
            return m("uid", u.uid, "nickname", u.nickname, "sex", u.sex, "birthtime", u.birthtime, "signature", u.signature,
                    "headimgurl", u.headimgurl, "jobtype", u.jobtype, "sex_label", "2".equals(u.sex) ? "男" : "1".equals(u.sex) ? "女" : "",
                    "jobtype_label", jobLabel(u.jobtype));
        });
        on("api/v1/vod/user/updatebasic", r -> {
            User u = me(r);
            String name = r.need("nickname"), birth = r.s("birthtime");
            try {
                u.birthtime = birth.isEmpty() ? u.birthtime : Long.parseLong(birth);
            } catch (NumberFormatException e) {
                throw no("生日格式错误");
            }
            u.nickname = name; u.sex = r.s("sex"); u.signature = r.s("signature"); u.jobtype = r.s("jobtype");
            if (!r.s("headimgurl").isEmpty()) u.headimgurl = r.s("headimgurl");
            return ok();
        });
        on("api/v1/sys/getjobtype", r -> all(jobtypes));
        on("api/v1/vod/user/queryusersetting", r -> {
            User u = me(r);
            return m("notice", "" + u.notice, "autoplay", "" + u.autoplay, "play4g", "" + u.play4g, "down4g", "" + u.down4g);
        });
        on("api/v1/vod/user/savesetting", r -> {
            User u = me(r);
            u.notice = r.i("notice"); u.autoplay = r.i("autoplay"); u.play4g = r.i("play4g"); u.down4g = r.i("down4g");
            return ok();
        });
        on("api/v1/vod/user/cancel", r -> {
            me(r).cancel = r.need("reason");
            return ok();
        });
        on("api/v1/sys/addfeedback/1", r -> {
            JsonObject f = new JsonObject();
            f.addProperty("uid", r.s("uid"));
            f.addProperty("realname", r.s("realname"));
            f.addProperty("phone", rsa(r, "phone"));
            f.addProperty("memo", r.need("memo"));
            feedback.add(f);
            return ok();
        });
        on("api/v1/sys/queryfeedbackuser/1", r -> {
            User u = me(r);
            return m("username", u.nickname, "phone", ApiServer.encryptPrivate(u.phone), "email", u.email);
        });
        on("api/v2/vod/user/usercenter_new", r -> {
            User u = user(r.s("uid"));
            String uid = r.s("uid");
            List<Map<String, Object>> recent = by(history, uid).limit(SIZE).map(h -> card(course(h.id), "vid", h.vid, "playtime", h.time * 1000)).collect(Collectors.toList());
            return m("fanscnt", to(follows, uid).count(), "followcnt", by(follows, uid).count(),
                    "headimgurl", u == null ? "" : u.headimgurl, "nickname", u == null ? "" : u.nickname,
                    "course_cnt", String.valueOf(courses.stream().filter(c -> c.uid.equals(uid)).count()),
                    "messagecnt", comments.stream().filter(c -> !c.uid.equals(uid) && course(c.cid).uid.equals(uid)).count(),
                    "ad_text_content", ad, "playhistory", recent);
        });
        on("api/v1/vod/user/myhome", r -> {
            User u = me(r);
            return m("headimgurl", u.headimgurl, "nickname", u.nickname, "signature", u.signature,
                    "fanscnt", "" + to(follows, u.uid).count(), "followcnt", "" + by(follows, u.uid).count(),
                    "messagecnt", "" + comments.stream().filter(c -> !c.uid.equals(u.uid) && course(c.cid).uid.equals(u.uid)).count());
        });
        on("api/v1/vod/user/profile", r -> {
            User v = user(viewed(r));
            if (v == null) throw no("用户不存在");
            return m("headimgurl", v.headimgurl, "nickname", v.nickname, "signature", v.signature,
                    "fanscnt", "" + to(follows, v.uid).count(), "followcnt", "" + by(follows, v.uid).count(),
                    "hasfollow", has(follows, r.s("uid"), v.uid) ? 1 : 0,
                    "follows", by(follows, v.uid).map(f -> user(f.id)).map(f -> m("uid", f.uid, "headimgurl", f.headimgurl)).collect(Collectors.toList()));
        });
        on("api/v1/vod/user/queryfollows", r -> {
            String v = viewed(r);
            User me = user(r.s("uid"));
            Stream<String> ids = r.i("fans") == 1 ? to(follows, v).map(f -> f.uid) : by(follows, v).map(f -> f.id);
            return page(r, ids.map(this::user).map(u -> userRow(me, u)).collect(Collectors.toList()), 0, "result");
        });
        on("api/v1/vod/user/followuser", r -> {
            User me = me(r), u = user(r.need("followuid"));
            if (u == null) throw no("用户不存在");
            if (u == me) throw no("不能关注自己");
            set(follows, me.uid, u.uid, null, r.i("follow") == 1);
            return m("uid", u.uid, "nickname", u.nickname, "headimgurl", u.headimgurl);
        });
        on("api/v1/vod/user/followuserfollow", r -> {
            User me = me(r);
            by(follows, r.need("followuid")).map(f -> f.id).filter(id -> !id.equals(me.uid) && !has(follows, me.uid, id))
                    .collect(Collectors.toList()).forEach(id -> set(follows, me.uid, id, null, true));
            return ok();
        });

        // ---- courses ----
        on("api/v4/vod/course/category_list", r -> {
            Map<String, Object> d = all(categories);
            List<Object> tabs = new ArrayList<>();
            tabs.add(m("cat_id", "0", "cat_name", "推荐", "catecode", ""));
            categories.forEach(c -> tabs.add(m("cat_id", c.get("cid").getAsString(), "cat_name", c.get("catename").getAsString(),
                    "catecode", c.get("catecode").getAsString())));
            d.put("category_list", tabs);
            return d;
        });
        on("api/v1/sys/getvideocate", r -> all(categories));
        on("api/v4/vod/course/course_list", r -> moreList(r, c -> true, hot));
        on("api/v3/vod/course/video_course_list", r -> moreList(r, c -> c.type == 1, latest));
        on("api/v3/vod/course/voice_course_list", r -> moreList(r, c -> c.type == 2, latest));
        on("api/v3/vod/course/preview_course_list", r -> moreList(r, preview, latest));
        on("api/v3/vod/course/well_course_list", r -> moreList(r, c -> c.well, latest));
        on("api/v3/vod/course/latest_course_list", r -> moreList(r, c -> true, latest));
        on("api/v3/vod/course/famous_course_list", r -> moreList(r, c -> c.famous, latest));
        on("api/v3/vod/course/free_course_list", r -> moreList(r, Api::free, latest));
        on("api/v3/vod/course/like_course_list", r -> moreList(r, c -> true, liked));
        Map<String, Predicate<Course>> sections = new LinkedHashMap<>();
        sections.put("famous", c -> c.famous);
        sections.put("well", c -> c.well);
        sections.put("voice", c -> c.type == 2);
        sections.put("free", Api::free);
        sections.put("like", c -> true);
        sections.put("preview", preview);
        on("api/v3/vod/course/index", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            sections.forEach((k, keep) -> {
                List<Map<String, Object>> l = cards(keep.and(inCat(r)), "like".equals(k) ? liked : latest);
                d.put(k + "_top", l.subList(0, Math.min(1, l.size())));
                d.put(k + "_list", l.subList(Math.min(1, l.size()), Math.min(7, l.size())));
            });
            return d;
        });
        on("api/v3/vod/course/index_top_course_list", r -> page(r, cards(inCat(r), hot), 1, "result"));
        on("api/v4/vod/act/vod_banner_list", r -> all(cards(inCat(r).and(c -> c.top), latest).stream()
                .map(c -> m("imgurl", c.get("coverurl"), "jump_type", "1", "adurl", "", "course", c)).collect(Collectors.toList())));
        on("api/v2/vod/course/querytopcourse", r -> all(cards(c -> c.top, latest)));
        on("api/v2/vod/course/querymaxplaycourse", r -> page(r, cards(c -> true, hot), 0, "result"));
        on("api/v2/vod/course/querywellcourse", r -> page(r, cards(c -> c.well, latest), 0, "result"));
        on("api/v2/vod/course/querycatecourse", r -> page(r, cards(c -> c.catecode.equals(r.s("catecode")), latest), 0, "result"));
        on("api/v2/vod/course/querycoursebykeyword", r -> {
            String k = r.need("keyword");
            return page(r, courses.stream().filter(c -> c.title.contains(k) || c.desc.contains(k) || user(c.uid).nickname.contains(k))
                    .sorted(latest).map(c -> card(c, "createtime", c.createtime * 1000)).collect(Collectors.toList()), 0, "result");
        });
        Function<Req, Object> detail = r -> {
            Course c = course(r.need("cid"));
            String uid = r.s("uid");
            Media v = c.media.stream().filter(x -> x.vid.equals(r.s("vid"))).findFirst().orElse(c.media.isEmpty() ? null : c.media.get(0));
            c.playcnt++;
            if (user(uid) != null) set(history, uid, c.cid, v == null ? "" : v.vid, true);
            boolean bought = bought(uid, c), can = canComment(uid, c);
            User a = user(c.uid);
            Map<String, Object> d = card(c, "createtime", String.valueOf(c.createtime), "has_buy", bought || free(c) ? "1" : "0",
                    "hasupvote", has(likes, uid, c.cid) ? 1 : 0, "hascollect", has(collects, uid, c.cid) ? 1 : 0,
                    "hasfollow", has(follows, uid, c.uid) ? 1 : 0, "left_app_time", discount(c) ? (int) (c.app_end_buy_at - now()) : 0,
                    "buy_cnt", orders.stream().filter(o -> o.cid.equals(c.cid) && "1".equals(o.pay_status)).count(),
                    "can_comment", can ? "1" : "0", "comment_disable_msg", can ? "" : "购买后才能评论",
                    "course", c.media.stream().map(Api::mediaRow).collect(Collectors.toList()),
                    "comment_list", comments.stream().filter(x -> x.cid.equals(c.cid)).sorted(Comparator.comparingLong(x -> -x.applytime))
                            .limit(SIZE).map(x -> textTime(cmtRow(x))).collect(Collectors.toList()),
                    "upvoteusers", to(likes, c.cid).map(x -> user(x.uid)).map(u -> m("uid", u.uid, "nickname", u.nickname, "headimgurl", u.headimgurl)).collect(Collectors.toList()),
                    "user", m("uid", a.uid, "nickname", a.nickname, "headimgurl", a.headimgurl),
                    "video", v == null ? null : mediaRow(v),
                    "share_data", m("share_title", c.title, "share_pic", c.coverurl, "share_content", c.desc.replaceAll("<[^>]*>", ""),
                            "share_link", base + "course/" + c.cid));
            if (!free(c) && !bought)
                d.put("buy_modal", m("show_status", "1", "info_text", "购买《" + c.title + "》需支付￥" + payPrice(c), "cancel_text", "取消", "submit_text", "去支付"));
            return d;
        };
        on("api/v3/vod/course/querycourseinfo", detail);
        on("api/v4/vod/course/querycourseinfo", detail);
        on("api/v2/vod/course/querycoursedetails", r -> {
            Course c = course(r.need("cid"));
            return card(c, "createtime", String.valueOf(c.createtime), "course", c.media.stream().map(Api::mediaRow).collect(Collectors.toList()));
        });
        Function<Predicate<Course>, Function<Req, Object>> played = keep -> r -> page(r, by(history, r.s("uid")).filter(h -> keep.test(course(h.id))).map(h -> {
            Course c = course(h.id);
            int i = Math.max(0, c.media.stream().map(x -> x.vid).collect(Collectors.toList()).indexOf(h.vid));
            return card(c, "vid", h.vid, "playtime", h.time * 1000, "video_index_text",
                    Arrays.asList("第" + (i + 1) + "节", "，共" + c.media.size() + "节"));
        }).collect(Collectors.toList()), 1, "result");
        on("api/v3/vod/course/course_history", played.apply(c -> true));
        on("api/v3/vod/course/voice_course_history", played.apply(c -> c.type == 2));
        on("api/v2/vod/user/delplayhistorycourse", r -> {
            User me = me(r);
            String cid = r.need("cid");
            set(history, me.uid, cid, null, false);
            // Also off the user's purchased list (paid orders); the course stays bought.
            orders.stream().filter(o -> o.uid.equals(me.uid) && o.cid.equals(cid) && "1".equals(o.pay_status)).forEach(o -> o.unlisted = true);
            return ok();
        });
        on("api/v2/vod/course/courseupvote", r -> {
            User me = me(r);
            set(likes, me.uid, course(r.need("cid")).cid, null, r.i("vote") == 1);
            return m("uid", me.uid, "nickname", me.nickname, "headimgurl", me.headimgurl);
        });
        on("api/v2/vod/course/coursecollect", r -> {
            set(collects, me(r).uid, course(r.need("cid")).cid, null, r.i("collect") == 1);
            return ok();
        });
        on("api/v2/vod/course/queryupvotecourseusers", r -> {
            User me = user(r.s("uid"));
            return page(r, to(likes, course(r.need("cid")).cid).map(x -> userRow(me, user(x.uid))).collect(Collectors.toList()), 0, "result");
        });
        on("api/v2/vod/course/querycoursecomment", r -> page(r, comments.stream().filter(x -> x.cid.equals(course(r.need("cid")).cid))
                .sorted(Comparator.comparingLong(x -> -x.applytime)).map(this::cmtRow).collect(Collectors.toList()), 0, "result"));
        on("api/v2/vod/course/coursecomment", r -> {
            User me = me(r);
            Course c = course(r.need("cid"));
            String txt = r.s("commenttxt").trim();
            if (txt.isEmpty()) throw no("评论内容不能为空");
            if (!canComment(me.uid, c)) throw no("购买后才能评论");
            Comment x = new Comment();
            x.cid = c.cid; x.uid = me.uid; x.applytxt = txt; x.applytime = now();
            comments.add(x);
            return cmtRow(x);
        });
        on("api/v1/vod/user/report", r -> {
            set(reports, me(r).uid, r.need("vid"), null, true);
            return m("result", 0);
        });
        on("api/v2/vod/user/querycollectcourse", r -> page(r, by(collects, r.s("uid")).map(x -> card(course(x.id), "collecttime", x.time))
                .collect(Collectors.toList()), 0, "result"));
        on("api/v2/vod/user/queryupvotecourse", r -> {
            User me = me(r);
            return page(r, by(likes, me.uid).map(x -> card(course(x.id), "votetime", x.time, "appuid", me.uid, "nickname", me.nickname,
                    "headimgurl", me.headimgurl)).collect(Collectors.toList()), 0, "result");
        });
        on("api/v2/vod/user/querycommentcourse", r -> {
            User me = me(r);
            return page(r, comments.stream().filter(x -> x.uid.equals(me.uid)).sorted(Comparator.comparingLong(x -> -x.applytime))
                    .map(x -> card(course(x.cid), "commenttime", x.applytime, "applytxt", x.applytxt, "appuid", me.uid,
                            "nickname", me.nickname, "headimgurl", me.headimgurl)).collect(Collectors.toList()), 0, "result");
        });
        on("api/v2/vod/user/queryusercourse", r -> {
            String v = viewed(r);
            int type = r.i("type");
            return all(courses.stream().filter(c -> c.uid.equals(v) && (type == 0 || c.type == type)).sorted(latest)
                    .map(c -> card(c, "createtime", c.createtime * 1000)).collect(Collectors.toList()));
        });
        on("api/v2/vod/course/getusercourse", r -> {
            User me = me(r);
            return all(courses.stream().filter(c -> c.uid.equals(me.uid) && c.type == r.i("type")).sorted(latest).map(this::card).collect(Collectors.toList()));
        });
        on("api/v2/vod/user/addcourse", r -> {
            User me = me(r);
            Course c = new Course();
            c.cid = next(); c.uid = me.uid; c.title = r.need("title"); c.desc = r.s("desc"); c.catecode = r.need("catecode");
            c.coverurl = r.s("coverurl"); c.type = r.i("type") == 2 ? 2 : 1; c.createtime = now();
            courses.add(c);
            return ok();
        });
        on("api/v2/vod/user/updatecourse", r -> {
            Course c = mine(r, me(r));
            c.title = r.need("title"); c.desc = r.s("desc"); c.catecode = r.need("catecode");
            if (!r.s("coverurl").isEmpty()) c.coverurl = r.s("coverurl");
            return ok();
        });
        on("api/v2/vod/course/coursedel", r -> {
            Course c = mine(r, me(r));
            if (orders.stream().anyMatch(o -> o.cid.equals(c.cid) && "1".equals(o.pay_status))) throw no("已有用户购买该课程，不能删除");
            courses.remove(c);
            Stream.of(likes, collects, history).forEach(l -> l.removeIf(x -> x.id.equals(c.cid)));
            comments.removeIf(x -> x.cid.equals(c.cid));
            orders.removeIf(o -> o.cid.equals(c.cid));
            return ok();
        });
        on("api/v1/vod/token/read", r -> cert(ApiServer.md5("read" + next())));
        on("api/v1/vod/token/upload", r -> {
            String token = ApiServer.md5("upload" + next());
            uploadTokens.put(token, me(r).uid);
            return cert(token);
        });
        on("api/v1/vod/user/addcoursesection", r -> {
            User me = me(r);
            Course c = mine(r, me);
            String[] up = uploads.get(r.need("vid"));
            if (up == null || !up[0].equals(me.uid)) throw no("视频不存在");
            Media x = new Media();
            x.vid = r.s("vid"); x.title = r.need("title"); x.desc = r.s("desc"); x.createtime = now();
            c.media.add(x);
            if (c.coverurl.isEmpty()) c.coverurl = r.s("coverurl").isEmpty() ? up[2] : r.s("coverurl");
            return ok();
        });
        Function<Req, Object[]> myMedia = r -> {
            User me = me(r);
            for (Course c : courses)
                for (Media x : c.media)
                    if (x.vid.equals(r.s("vid")) && c.uid.equals(me.uid)) return new Object[]{c, x};
            throw no("视频不存在");
        };
        on("api/v2/vod/user/updatevideo", r -> {
            Object[] cx = myMedia.apply(r);
            Media x = (Media) cx[1];
            Course to = r.s("cid").isEmpty() ? (Course) cx[0] : mine(r, me(r));
            x.title = r.need("title"); x.desc = r.s("desc");
            if (to != cx[0] && ((Course) cx[0]).media.remove(x)) to.media.add(x);
            return ok();
        });
        on("api/v1/vod/video/removevideo", r -> {
            Object[] cx = myMedia.apply(r);
            ((Course) cx[0]).media.remove(cx[1]);
            return ok();
        });
        on("api/v1/sys/imgupload", r -> {
            Part p = r.parts.values().stream().filter(x -> x.filename != null).findFirst().orElseThrow(() -> no("缺少图片"));
            return m("data", store(p));
        });
        on("api/v1/vod/upload/video", r -> {
            String uid = uploadTokens.get(r.s("securityToken"));
            if (uid == null) throw no("上传凭证无效");
            Part video = r.parts.get("video"), image = r.parts.get("image");
            if (video == null || video.filename == null) throw no("缺少视频文件");
            String vid = "up" + next(), img = image == null || image.filename == null ? "" : store(image);
            uploads.put(vid, new String[]{uid, store(video), img});
            return m("videoId", vid, "imageUrl", img);
        });
        on("api/v4/vod/act/vod_login_open", r -> login_open);
        on("api/v1/sys/vod_version", r -> version);

        // ---- money ----
        on("api/v3/vod/user/order_list", r -> page(r, orders.stream().filter(o -> o.uid.equals(r.s("uid")) && !o.unlisted
                && (r.s("pay_status").isEmpty() || o.pay_status.equals(r.s("pay_status")))).sorted(Comparator.comparingLong(o -> -o.created_at))
                .map(this::orderRow).collect(Collectors.toList()), 1, "data"));
        on("api/v3/vod/user/income_list", r -> {
            User me = me(r);
            Map<String, List<Order>> per = orders.stream().filter(o -> "1".equals(o.pay_status) && course(o.cid).uid.equals(me.uid))
                    .collect(Collectors.groupingBy(o -> o.cid, TreeMap::new, Collectors.toList()));
            Map<String, Object> d = page(r, per.entrySet().stream().map(e -> m("title", course(e.getKey()).title, "coverurl", course(e.getKey()).coverurl,
                    "num", e.getValue().size() + "人购买", "currency", money(e.getValue().stream().mapToDouble(o -> Double.parseDouble(o.currency)).sum())))
                    .collect(Collectors.toList()), 1, "data");
            d.put("account_amount", balance(me.uid));
            return d;
        });
        on("api/v3/vod/user/account_cash", r -> {
            User me = me(r);
            double amount;
            try {
                amount = Double.parseDouble(r.need("amount"));
            } catch (NumberFormatException e) {
                throw no("提现金额格式不正确");
            }
            if (amount <= 0 || amount > Double.parseDouble(balance(me.uid))) throw no("提现金额超出可提现余额");
            Cash c = new Cash();
            c.uid = me.uid; c.amount = money(amount); c.card_no = r.need("card_no"); c.name = r.need("name");
            c.created_at = System.currentTimeMillis();
            cash.add(0, c);
            return m("result", new ArrayList<>());
        });
        on("api/v3/vod/user/cash_list", r -> page(r, cash.stream().filter(c -> c.uid.equals(r.s("uid")))
                .map(c -> m("amount", c.amount, "cash_status", "0", "created_at", "" + c.created_at)).collect(Collectors.toList()), 1, "data"));

        // ---- live ----
        on("api/v1/vod/livevod/startlive", r -> {
            User me = me(r);
            Live l = new Live();
            l.id = next(); l.uid = me.uid; l.title = r.need("title"); l.coverurl = r.need("coverurl");
            l.content = "欢迎来到" + me.nickname + "的直播间"; l.starttime = now(); l.living = true;
            lives.add(0, l);
            return m("liveurl", base + "live/" + l.id, "id", l.id, "title", l.title, "content", l.content,
                    "nickname", me.nickname, "headimgurl", me.headimgurl);
        });
        Comparator<Live> fresh = Comparator.comparingLong(l -> -l.starttime), popular = Comparator.comparingInt(l -> -l.viewcnt);
        Function<Predicate<Live>, Function<Comparator<Live>, Function<Req, Object>>> liveList = keep -> order -> r ->
                page(r, lives.stream().filter(keep).sorted(order).map(this::liveRow).collect(Collectors.toList()), 0, "result");
        on("api/v1/vod/livevod/querylive", liveList.apply(l -> l.living && l.up).apply(fresh));
        on("api/v1/vod/livevod/queryhotlive", liveList.apply(l -> l.living && l.up).apply(popular));
        on("api/v1/vod/livevod/queryvideo", liveList.apply(l -> !l.living).apply(fresh));
        on("api/v1/vod/livevod/queryhotvideo", liveList.apply(l -> !l.living).apply(popular));
        on("api/v1/vod/livevod/querymylive", r -> liveList.apply(l -> !l.living && l.uid.equals(viewed(r))).apply(fresh).apply(r));
        on("api/v1/vod/livevod/view", r -> {
            Live l = live(r.need("lid"));
            l.viewcnt++;
            return m("notice", m("title", l.title, "content", l.content), "voteup", has(liveVotes, r.s("uid"), l.id) ? 1 : 0,
                    "votecnt", to(liveVotes, l.id).count(), "viewcnt", l.viewcnt);
        });
        on("api/v1/vod/livevod/liveupvote", r -> {
            set(liveVotes, me(r).uid, live(r.need("lid")).id, null, r.i("vote") == 1);
            return ok();
        });
        on("api/v1/vod/livevod/dellive", r -> {
            Live l = live(r.need("lid"));
            if (!l.uid.equals(me(r).uid)) throw no("无权删除");
            lives.remove(l);
            return ok();
        });
    }

    /** A live's stream at its push and play URL (live/ID): PUT starts it, DELETE ends it, GET asks; answers whether it is up. */
    boolean stream(String id, String method) {
        Live l = lives.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        if (l != null && !method.equals("GET")) l.up = method.equals("PUT");
        return l != null && l.up;
    }

    /** A comment as VideoDetailRPM.CommentListBean: applytime as text. */
    static Map<String, Object> textTime(Map<String, Object> cmt) {
        cmt.put("applytime", String.valueOf(cmt.get("applytime")));
        return cmt;
    }

    String store(Part p) {
        String name = next() + (p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : "");
        files.put(name, p.data);
        return base + "files/" + name;
    }

    // ---- billing stand-in pages (create_order, repay): an unpaid order; only markPaid pays it ----

    Order order(String trade) { return orders.stream().filter(o -> o.order_trade.equals(trade)).findFirst().orElseThrow(() -> no("订单不存在")); }

    Order createOrder(JsonObject b) {
        User u = user(b.has("uid") ? b.get("uid").getAsString() : "");
        if (u == null) throw no("请先登录");
        Course c = course(b.has("cid") ? b.get("cid").getAsString() : "");
        if (free(c)) throw no("免费课程无需购买");
        if (bought(u.uid, c)) throw no("已购买该课程");
        return orders.stream().filter(o -> o.uid.equals(u.uid) && o.cid.equals(c.cid)).findFirst().orElseGet(() -> {
            Order o = new Order();
            o.order_trade = "VO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + next();
            o.uid = u.uid; o.cid = c.cid; o.currency = payPrice(c); o.created_at = System.currentTimeMillis();
            orders.add(o);
            return o;
        });
    }

    Order repay(JsonObject b) {
        Order o = order(b.has("order_trade") ? b.get("order_trade").getAsString() : "");
        if (!b.has("uid") || !o.uid.equals(b.get("uid").getAsString())) throw no("订单不存在");
        return o;
    }

    String orderPage(Order o) {
        Course c = course(o.cid);
        return "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h3 id=\"title\">" + c.title.replace("<", "&lt;")
                + "</h3><p id=\"order_trade\">" + o.order_trade + "</p><p id=\"currency\">￥" + o.currency + "</p><p id=\"pay_status\">"
                + ("1".equals(o.pay_status) ? "已支付" : "待支付") + "</p><a href=\"" + base + "api/v3/vod/user/vod_video_order_detail/"
                + o.order_trade + "\">查看订单</a></body></html>";
    }
}
