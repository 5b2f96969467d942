// Stand-in backend (see StubServer): in-memory state seeded from seed.json and the app's endpoints.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

final class Api {
    static final String JSON = "application/json; charset=utf-8";
    private static final String[] REVEAL = {"reveal_id", "title", "sub_title", "tag", "main_pic", "read_num", "update_time"};
    private static final String[] MUSIC_LIST = {"music_list_id", "title", "sort", "main_pic", "read_num"};
    private static final String[] TRACK = {"music_id", "title", "singer", "url", "create_time"};
    private static final String[] BOOK = {"book_id", "title", "author", "sort", "author_introduce", "book_introduce",
            "main_pic", "create_time", "url", "read_num"};
    private static final String DEFAULT_AVATAR = "media/avatar_default.png";
    private static final long SMS_TTL_MS = 10 * 60 * 1000;

    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Out {
        final int status;
        final String type;
        final byte[] body;

        Out(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    static final class User {
        String id, mobile = "", password = "", nickname = "", header = DEFAULT_AVATAR, about_me = "", sex = "", birthday = "";
        String qq = "", wx = "";   // the platform uid of a bound QQ / WeChat account
    }

    static final class Question {
        String id, consumer_id, title, info, create_time;
        Set<String> likes = new LinkedHashSet<>();
    }

    static final class Comment {
        String comment_id, question_id, consumer_id, info, create_time;
    }

    static final class Coll {
        String id, user_id, reveal_id, create_time;
    }

    private static final class Sms {
        final String code, purpose;
        final long expires;

        Sms(String code, String purpose, long expires) {
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    private static final class Seed {
        JsonObject config;
        List<User> users;
        List<JsonObject> reveals, home_banners, practices, music_banners, music_lists, fm_masters, book_kinds, books;
        List<Question> questions;
        List<Comment> comments;
        List<Coll> collections;
    }

    private final SecureRandom random = new SecureRandom();
    private final Seed s;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int seq = 1000;

    Api(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, Seed.class);
        }
        for (User u : s.users) {
            u.password = u.password == null || u.password.isEmpty() ? "" : hash(u.password);
            users.put(u.id, u);
        }
        for (Coll c : s.collections) {
            c.id = String.valueOf(++seq);
            c.create_time = now();
        }
    }

    String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    byte[] upload(String rel) {
        return uploads.get(rel);
    }

    String newSession(String userId) {
        if (!users.containsKey(userId)) throw new IllegalArgumentException("no user " + userId);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x));
        sessions.put(t.toString(), userId);
        return t.toString();
    }

    Out route(Req r) {
        if ("GET".equals(r.method) && "front/reveal".equals(r.path) && r.q("reveals_id") != null) return articlePage(r);
        try {
            JsonObject o = dispatch(r);
            if (o == null) return new Out(404, JSON, fail("404", "接口不存在").toString());
            return new Out(200, JSON, o.toString());
        } catch (Fail f) {
            return new Out(200, JSON, fail(f.code, f.getMessage()).toString());
        }
    }

    private JsonObject dispatch(Req r) {
        switch (r.method + " " + r.path) {
            case "GET front/info": return info(r);
            case "POST front/info": return uploadLogo(r);
            case "PUT front/info": return editInfo(r);
            case "GET front/revealindex": return revealIndex(r);
            case "GET front/reveal": return reveals(r);
            case "GET front/reveal_collection": return r.q("reveal_id") != null ? revealDetails(r) : collections(r);
            case "POST front/reveal_collection": return toggleCollection(r);
            case "GET front/practice": return r.q("practice_id") != null ? practice(r) : practices(r);
            case "GET front/music_index": return musicIndex(r);
            case "GET front/music_list": return r.q("music_list_id") != null ? musicList(r) : musicLists(r);
            case "GET front/FM": return r.q("master_id") != null ? fmMaster(r) : fmMasters(r);
            case "GET front/book": return book(r);
            case "GET front/question": return questions(r);
            case "POST front/question": return toggleLike(r);
            case "GET front/comment": return comments(r);
            case "POST front/comment": return addComment(r);
            case "GET front/phone_bind": sendCode(r.q("mobile"), "bind"); return ok("验证码已发送");
            case "POST front/phone_bind": return bindPhone(r);
            case "DELETE front/phone_bind": return unbind(r);
            case "GET front/change_pd":
                if (byMobile(mobileArg(r.q("mobile"))) == null) throw new Fail("404", "该手机号未注册");
                sendCode(r.q("mobile"), "reset");
                return ok("验证码已发送");
            case "PUT front/change_pd": return resetPassword(r);
            case "POST front/log_in": return logIn(r);
            case "DELETE front/log_in":
                if (r.identity == null || sessions.remove(r.identity) == null) throw new Fail("409", "未登录，请先登录");
                return ok("已退出");
            case "POST front/sign_up": return signUp(r);
            case "POST front/thirdpart_in": return thirdPartyIn(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject info(Req r) {
        User u = auth(r);
        JsonObject i = new JsonObject();
        i.addProperty("id", u.id);
        i.addProperty("header", abs(r, u.header));
        i.addProperty("nickname", u.nickname);
        i.addProperty("mobile", u.mobile);
        i.addProperty("about_me", u.about_me);
        i.addProperty("is_weixin_bind", String.valueOf(!u.wx.isEmpty()));
        i.addProperty("is_qq_bind", String.valueOf(!u.qq.isEmpty()));
        i.addProperty("sex", u.sex);
        i.addProperty("birthday", u.birthday);
        JsonObject o = ok("获取成功");
        o.add("info", i);
        return o;
    }

    private JsonObject uploadLogo(Req r) {
        User u = auth(r);
        Req.Part file = r.multipart().get("file");
        if (file == null || file.data.length == 0) throw new Fail("400", "请选择图片");
        String name = file.filename == null ? "" : file.filename.toLowerCase();
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        u.header = "media/avatar/" + u.id + "_" + (++seq) + ext;
        uploads.put(u.header, file.data);
        JsonObject o = ok("上传成功");
        o.addProperty("header", abs(r, u.header));
        return o;
    }

    private JsonObject editInfo(Req r) {
        User u = auth(r);
        Map<String, Req.Part> p = r.multipart();
        if (p.containsKey("nickname")) {
            String n = p.get("nickname").text().trim();
            if (n.isEmpty()) throw new Fail("400", "昵称不能为空");
            u.nickname = n;
        }
        if (p.containsKey("about_me")) u.about_me = p.get("about_me").text().trim();
        if (p.containsKey("sex") && !p.get("sex").text().trim().isEmpty()) u.sex = p.get("sex").text().trim();
        if (p.containsKey("birthday") && !p.get("birthday").text().trim().isEmpty()) u.birthday = p.get("birthday").text().trim();
        return ok("修改成功");
    }

    private JsonObject signUp(Req r) {
        Map<String, String> b = r.json();
        String mobile = mobileArg(b.get("mobile")), pwd = b.get("password");
        if (byMobile(mobile) != null) throw new Fail("400", "该手机号已注册");
        checkPassword(pwd);
        useCode(mobile, b.get("code"), "bind");
        User u = new User();
        u.id = String.valueOf(++seq);
        u.mobile = mobile;
        u.password = hash(pwd);
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        users.put(u.id, u);
        return ok("注册成功");
    }

    private JsonObject resetPassword(Req r) {
        Map<String, String> b = r.json();
        String mobile = mobileArg(b.get("mobile")), pwd = b.get("new_password");
        User u = byMobile(mobile);
        if (u == null) throw new Fail("404", "该手机号未注册");
        checkPassword(pwd);
        useCode(mobile, b.get("code"), "reset");
        u.password = hash(pwd);
        sessions.values().removeIf(u.id::equals);
        return ok("密码修改成功");
    }

    private JsonObject logIn(Req r) {
        Map<String, String> b = r.json();
        User u = byMobile(b.get("mobile"));
        String pwd = b.get("password");
        if (u == null || u.password.isEmpty() || pwd == null || !u.password.equals(hash(pwd))) {
            throw new Fail("400", "手机号或密码错误");
        }
        return withIdentity(ok("登录成功"), u);
    }

    private JsonObject thirdPartyIn(Req r) {
        Map<String, String> b = r.json();
        String method = b.get("login_method");
        if (!"qq".equals(method) && !"weixin".equals(method)) throw new Fail("400", "不支持的登录方式");
        boolean qq = "qq".equals(method);
        String uid = nz(b.get("uid")).isEmpty() ? nz(b.get("openid")) : b.get("uid");
        if (uid.isEmpty()) throw new Fail("400", "缺少第三方账号标识");
        User found = null;
        for (User u : users.values()) if (uid.equals(qq ? u.qq : u.wx)) found = u;
        if (found == null) {
            found = new User();
            found.id = String.valueOf(++seq);
            found.nickname = nz(b.get("nickname")).isEmpty() ? "用户" + found.id : b.get("nickname");
            if (nz(b.get("headimgurl")).startsWith("http")) found.header = b.get("headimgurl");
            if (qq) found.qq = uid; else found.wx = uid;
            users.put(found.id, found);
        }
        return withIdentity(ok("登录成功"), found);
    }

    private JsonObject bindPhone(Req r) {
        User cur = auth(r);
        Map<String, String> b = r.json();
        String mobile = mobileArg(b.get("mobile"));
        if (!cur.mobile.isEmpty()) throw new Fail("400", "已绑定手机号");
        User other = byMobile(mobile);
        if (other != null && ((!cur.qq.isEmpty() && !other.qq.isEmpty()) || (!cur.wx.isEmpty() && !other.wx.isEmpty()))) {
            throw new Fail("400", "该手机号已绑定其他账号");
        }
        useCode(mobile, b.get("code"), "bind");
        if (other == null) {
            cur.mobile = mobile;
            return withIdentity(ok("绑定成功"), cur);
        }
        // Merge the third-party account into the phone account.
        if (!cur.qq.isEmpty()) other.qq = cur.qq;
        if (!cur.wx.isEmpty()) other.wx = cur.wx;
        users.remove(cur.id);
        sessions.values().removeIf(cur.id::equals);
        for (Question q : s.questions) {
            if (cur.id.equals(q.consumer_id)) q.consumer_id = other.id;
            if (q.likes.remove(cur.id)) q.likes.add(other.id);
        }
        for (Comment c : s.comments) if (cur.id.equals(c.consumer_id)) c.consumer_id = other.id;
        for (Iterator<Coll> it = s.collections.iterator(); it.hasNext(); ) {
            Coll c = it.next();
            if (!cur.id.equals(c.user_id)) continue;
            if (findColl(other.id, c.reveal_id) != null) it.remove(); else c.user_id = other.id;
        }
        return withIdentity(ok("绑定成功"), other);
    }

    private JsonObject unbind(Req r) {
        User u = auth(r);
        String st = nz(r.q("bind_status"));
        if ("2".equals(st)) {
            if (u.wx.isEmpty()) throw new Fail("400", "未绑定微信");
            u.wx = "";
        } else if ("3".equals(st)) {
            if (u.qq.isEmpty()) throw new Fail("400", "未绑定QQ");
            u.qq = "";
        } else {
            throw new Fail("400", "参数错误");
        }
        return ok("解绑成功");
    }

    private void sendCode(String mobile, String purpose) {
        mobileArg(mobile);
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, new Sms(code, purpose, System.currentTimeMillis() + SMS_TTL_MS));
        lastCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
    }

    private void useCode(String mobile, String code, String purpose) {
        Sms c = sms.get(mobile);
        if (c == null || !c.purpose.equals(purpose) || c.expires < System.currentTimeMillis() || !c.code.equals(code)) {
            throw new Fail("400", "验证码错误");
        }
        sms.remove(mobile);
    }

    private static String mobileArg(String m) {
        if (m == null || !m.matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确");
        return m;
    }

    private static void checkPassword(String p) {
        if (p == null || p.length() < 6) throw new Fail("400", "密码不能少于6位");
    }

    private User byMobile(String m) {
        if (m == null || m.isEmpty()) return null;
        for (User u : users.values()) if (m.equals(u.mobile)) return u;
        return null;
    }

    private JsonObject withIdentity(JsonObject o, User u) {
        o.addProperty("identity", newSession(u.id));
        return o;
    }

    private User user(Req r) {
        String id = r.identity == null ? null : sessions.get(r.identity);
        return id == null ? null : users.get(id);
    }

    private User auth(Req r) {
        User u = user(r);
        if (u == null) throw new Fail("409", "未登录，请先登录");
        return u;
    }

    // ---------------------------------------------------------------- reveals

    private JsonObject revealIndex(Req r) {
        JsonArray banners = new JsonArray();
        for (JsonObject b : s.home_banners) {
            JsonObject rv = byId(s.reveals, "reveal_id", str(b, "reveal_id"));
            if (rv == null) continue;
            JsonObject o = pick(r, b, "banner_id", "reveal_id", "main_pic");
            o.add("reveal_info", pick(r, rv, REVEAL));
            banners.add(o);
        }
        JsonObject o = ok("获取成功");
        o.add("banner_info", banners);
        o.add("reveals", arr(first(byTag(str(s.config, "home_tag_a")), 5), x -> pick(r, x, REVEAL)));
        o.add("read", arr(first(byTag(str(s.config, "home_tag_b")), 5), x -> pick(r, x, REVEAL)));
        return o;
    }

    private JsonObject reveals(Req r) {
        List<JsonObject> list = byTag(nz(r.q("tag")));
        JsonObject o = ok("获取成功");
        o.addProperty("reveals_num", String.valueOf(list.size()));
        o.add("reveal_info", arr(page(r, list), x -> pick(r, x, REVEAL)));
        return o;
    }

    /** The article page the details screen's WebView loads (front/reveal/?reveals_id=N). */
    private Out articlePage(Req r) {
        JsonObject rv = byId(s.reveals, "reveal_id", r.q("reveals_id"));
        String title = rv == null ? "内容不存在" : str(rv, "title");
        String body = rv == null ? "<p>内容不存在</p>" : "<h2>" + esc(title) + "</h2><p style=\"color:#888\">"
                + esc(str(rv, "sub_title")) + "</p>" + str(rv, "html");
        return new Out(rv == null ? 404 : 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>");
    }

    private JsonObject revealDetails(Req r) {
        User u = auth(r);
        JsonObject rv = byId(s.reveals, "reveal_id", r.q("reveal_id"));
        if (rv == null) throw new Fail("404", "内容不存在");
        bump(rv);
        JsonObject info = pick(r, rv, REVEAL);
        info.addProperty("collected", String.valueOf(findColl(u.id, str(rv, "reveal_id")) != null));
        JsonObject o = ok("获取成功");
        o.add("info", info);
        return o;
    }

    private JsonObject collections(Req r) {
        User u = auth(r);
        List<Coll> mine = new ArrayList<>();
        for (Coll c : s.collections) if (u.id.equals(c.user_id) && byId(s.reveals, "reveal_id", c.reveal_id) != null) mine.add(0, c);
        JsonObject o = ok("获取成功");
        o.addProperty("reveal_collections_num", String.valueOf(mine.size()));
        o.add("reveal_collections_info", arr(page(r, mine), c -> {
            JsonObject x = new JsonObject();
            x.addProperty("reveal_collection_id", c.id);
            x.addProperty("create_time", c.create_time);
            x.add("reveal_info", pick(r, byId(s.reveals, "reveal_id", c.reveal_id), REVEAL));
            return x;
        }));
        return o;
    }

    private JsonObject toggleCollection(Req r) {
        User u = auth(r);
        String id = nz(r.json().get("reveal_id"));
        if (byId(s.reveals, "reveal_id", id) == null) throw new Fail("404", "内容不存在");
        Coll c = findColl(u.id, id);
        if (c != null) {
            s.collections.remove(c);
            return ok("已取消收藏");
        }
        c = new Coll();
        c.id = String.valueOf(++seq);
        c.user_id = u.id;
        c.reveal_id = id;
        c.create_time = now();
        s.collections.add(c);
        return ok("收藏成功");
    }

    private Coll findColl(String userId, String revealId) {
        for (Coll c : s.collections) if (userId.equals(c.user_id) && revealId.equals(c.reveal_id)) return c;
        return null;
    }

    private List<JsonObject> byTag(String tag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rv : s.reveals) if (tag.equals(str(rv, "tag"))) list.add(rv);
        list.sort(Comparator.comparing((JsonObject x) -> str(x, "update_time")).reversed());
        return list;
    }

    // ---------------------------------------------------------------- practice, music, FM

    private JsonObject practices(Req r) {
        JsonObject o = ok("获取成功");
        o.addProperty("practice_num", String.valueOf(s.practices.size()));
        o.add("practice_info", arr(page(r, s.practices),
                x -> pick(r, x, "practice_id", "title", "sub_title", "main_pic", "read_num", "update_time")));
        return o;
    }

    private JsonObject practice(Req r) {
        JsonObject p = byId(s.practices, "practice_id", r.q("practice_id"));
        if (p == null) throw new Fail("404", "课程不存在");
        bump(p);
        JsonObject info = pick(r, p, "practice_id", "title", "sub_title", "main_pic", "read_num", "update_time");
        info.add("practice_item", arr(list(p, "practice_item"),
                x -> pick(r, x, "practice_item_id", "title", "create_time", "video", "music", "content")));
        JsonObject o = ok("获取成功");
        o.add("practice_info", info);
        return o;
    }

    private JsonObject musicIndex(Req r) {
        JsonArray banners = new JsonArray();
        for (JsonObject b : s.music_banners) {
            JsonObject ml = byId(s.music_lists, "music_list_id", str(b, "music_list_id"));
            if (ml == null) continue;
            JsonObject o = pick(r, b, "banner_id", "music_list_id", "main_pic");
            o.add("music_list_info", pick(r, ml, MUSIC_LIST));
            banners.add(o);
        }
        JsonObject o = ok("获取成功");
        o.add("banners_info", banners);
        o.add("music_list_info", arr(sortedMusicLists(), x -> pick(r, x, MUSIC_LIST)));
        return o;
    }

    private JsonObject musicLists(Req r) {
        List<JsonObject> all = sortedMusicLists();
        JsonObject o = ok("获取成功");
        o.addProperty("music_list_num", String.valueOf(all.size()));
        o.add("music_list_info", arr(page(r, all), x -> pick(r, x, MUSIC_LIST)));
        return o;
    }

    private JsonObject musicList(Req r) {
        JsonObject ml = byId(s.music_lists, "music_list_id", r.q("music_list_id"));
        if (ml == null) throw new Fail("404", "歌单不存在");
        bump(ml);
        JsonObject info = pick(r, ml, "music_list_id", "title", "sort", "main_pic", "read_num", "update_time");
        info.add("singer_info", pick(r, ml.getAsJsonObject("singer_info"), "singer_id", "name", "archives", "header"));
        info.add("music_list", arr(page(r, list(ml, "music_list")), x -> pick(r, x, TRACK)));
        JsonObject o = ok("获取成功");
        o.add("music_list_info", info);
        return o;
    }

    private List<JsonObject> sortedMusicLists() {
        List<JsonObject> all = new ArrayList<>(s.music_lists);
        all.sort(Comparator.comparingInt((JsonObject x) -> num(str(x, "sort"), 0)));
        return all;
    }

    private JsonObject fmMasters(Req r) {
        JsonObject o = ok("获取成功");
        o.addProperty("master_num", String.valueOf(s.fm_masters.size()));
        o.add("master_info", arr(page(r, s.fm_masters),
                x -> pick(r, x, "master_id", "title", "sub_title", "singer", "main_pic", "read_num", "update_time")));
        return o;
    }

    private JsonObject fmMaster(Req r) {
        JsonObject m = byId(s.fm_masters, "master_id", r.q("master_id"));
        if (m == null) throw new Fail("404", "节目不存在");
        bump(m);
        JsonObject info = pick(r, m, "master_id", "title", "sub_title", "main_pic");
        info.add("music_list", arr(list(m, "music_list"), x -> pick(r, x, TRACK)));
        JsonObject o = ok("获取成功");
        o.add("master_info", info);
        return o;
    }

    // ---------------------------------------------------------------- books

    private JsonObject book(Req r) {
        JsonObject o = ok("获取成功");
        if (r.q("book_id") != null) {
            JsonObject b = byId(s.books, "book_id", r.q("book_id"));
            if (b == null) throw new Fail("404", "书籍不存在");
            bump(b);
            o.add("book_info", bookJson(r, b));
        } else if (r.q("book_kind_id") != null) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.books) if (r.q("book_kind_id").equals(str(b, "book_kind_id"))) list.add(b);
            o.add("book_infos", arr(list, b -> bookJson(r, b)));
        } else if (r.q("key") != null) {
            String key = r.q("key").trim();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : s.books) if (str(b, "title").contains(key) || str(b, "author").contains(key)) list.add(b);
            o.add("book_info", arr(page(r, list), b -> bookJson(r, b)));
        } else {
            if (r.identity != null && user(r) == null) throw new Fail("409", "未登录，请先登录");
            o.add("book_kind_info", arr(page(r, s.book_kinds), k -> {
                JsonObject x = pick(r, k, "book_kind_id", "title", "main_pic");
                int n = 0;
                for (JsonObject b : s.books) if (str(k, "book_kind_id").equals(str(b, "book_kind_id"))) n++;
                x.addProperty("book_num", String.valueOf(n));
                return x;
            }));
        }
        return o;
    }

    private JsonObject bookJson(Req r, JsonObject b) {
        JsonObject x = pick(r, b, BOOK);
        x.addProperty("collected", "false");   // the server-side bookshelf is never used by the app
        return x;
    }

    // ---------------------------------------------------------------- questions and comments

    private JsonObject questions(Req r) {
        User viewer = user(r);
        if (viewer == null && r.q("consumer_id") != null) viewer = users.get(r.q("consumer_id"));
        final String vid = viewer == null ? null : viewer.id;
        if (r.q("question_id") != null) {   // details form
            JsonObject o = ok("获取成功");
            o.add("question_info", questionRow(r, question(r.q("question_id")), vid));
            return o;
        }
        List<Question> list = new ArrayList<>(s.questions);
        list.sort(Comparator.comparing((Question q) -> q.create_time).reversed());
        JsonObject o = ok("获取成功");
        o.addProperty("question_num", String.valueOf(list.size()));
        o.add("question_info", arr(page(r, list), q -> questionRow(r, q, vid)));
        return o;
    }

    private JsonObject questionRow(Req r, Question q, String vid) {
        int comments = 0;
        for (Comment c : s.comments) if (q.id.equals(c.question_id)) comments++;
        JsonObject x = new JsonObject();
        x.addProperty("id", q.id);
        x.addProperty("title", q.title);
        x.addProperty("info", q.info);
        x.addProperty("create_time", q.create_time);
        x.addProperty("like_num", String.valueOf(q.likes.size()));
        x.addProperty("comment_num", String.valueOf(comments));
        x.addProperty("res", String.valueOf(vid != null && q.likes.contains(vid)));
        x.add("consumer_info", consumer(r, q.consumer_id));
        return x;
    }

    private JsonObject toggleLike(Req r) {
        User u = auth(r);
        Question q = question(r.json().get("question_id"));
        if (q.likes.remove(u.id)) return ok("已取消点赞");
        q.likes.add(u.id);
        return ok("点赞成功");
    }

    private JsonObject comments(Req r) {
        Question q = question(r.q("question_id"));
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments) if (q.id.equals(c.question_id)) list.add(0, c);
        list.sort(Comparator.comparing((Comment c) -> c.create_time).reversed());
        JsonObject o = ok("获取成功");
        o.addProperty("comment_num", String.valueOf(list.size()));
        o.add("comment_info", arr(page(r, list), c -> {
            JsonObject x = new JsonObject();
            x.addProperty("comment_id", c.comment_id);
            x.addProperty("info", c.info);
            x.addProperty("create_time", c.create_time);
            x.add("consumer_info", consumer(r, c.consumer_id));
            return x;
        }));
        return o;
    }

    private JsonObject addComment(Req r) {
        User u = auth(r);
        Map<String, String> b = r.json();
        String text = nz(b.get("comment_info")).trim();
        if (text.isEmpty()) throw new Fail("400", "评论内容不能为空");
        Question q = question(b.get("question_id"));
        Comment c = new Comment();
        c.comment_id = String.valueOf(++seq);
        c.question_id = q.id;
        c.consumer_id = u.id;
        c.info = text;
        c.create_time = now();
        s.comments.add(c);
        return ok("评论成功");
    }

    private Question question(String id) {
        for (Question q : s.questions) if (q.id.equals(id)) return q;
        throw new Fail("404", "问题不存在");
    }

    private JsonObject consumer(Req r, String id) {
        User u = users.get(id);
        JsonObject x = new JsonObject();
        x.addProperty("id", nz(id));
        x.addProperty("nickname", u == null ? "" : u.nickname);
        x.addProperty("header", u == null ? "" : abs(r, u.header));
        return x;
    }

    // ---------------------------------------------------------------- helpers

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("code", "200");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Copies the keys as strings ("" when missing); "media/..." paths become absolute URLs of this server. */
    private static JsonObject pick(Req r, JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, abs(r, str(src, k)));
        return o;
    }

    private static String abs(Req r, String v) {
        return v.startsWith("media/") ? r.base + v : v;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject byId(List<JsonObject> list, String key, String id) {
        for (JsonObject o : list) if (str(o, key).equals(id)) return o;
        return null;
    }

    private static void bump(JsonObject o) {
        o.addProperty("read_num", String.valueOf(num(str(o, "read_num"), 0) + 1));
    }

    private static <T> JsonArray arr(List<T> list, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : list) a.add(f.apply(t));
        return a;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    private static <T> List<T> page(Req r, List<T> list) {
        int p = num(r.q("page"), 0), size = num(r.q("page_size"), 10);
        if (p < 0 || size <= 0) throw new Fail("400", "分页参数错误");
        long from = (long) p * size;
        if (from >= list.size()) return Collections.emptyList();
        return list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private static int num(String v, int def) {
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数错误: " + v);
        }
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String hash(String pwd) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
