// Stand-in for the campus bus server: HTTP side, the form-encoded POST API under /bus/index.php/Home/
// answering in the ApiResult envelope, plus GET /images/<name>.png and /pages/<name>.html.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HttpApi implements HttpHandler {
    static final String API = "/bus/index.php/Home/";
    private static final int PAGE = 10;
    private final Store store;
    private final String base;

    HttpApi(Store store, String base) {
        this.store = store;
        this.base = base;
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = null;
            String type = null;
            if (method.equals("GET") && path.matches("/images/\\w+\\.png")) {
                body = store.image(path.substring(8, path.length() - 4));
                type = "image/png";
            } else if (method.equals("GET") && path.matches("/pages/\\w+\\.html")) {
                String html = store.page(path.substring(7, path.length() - 5));
                body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (method.equals("POST") && path.startsWith(API)) {
                Map<String, String> f = form(read(ex.getRequestBody()));
                JsonObject r;
                synchronized (store) {
                    r = api(path.substring(API.length()), f);
                }
                body = r == null ? null : r.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** application/x-www-form-urlencoded, keeping a pair with an empty name under "". */
    private static Map<String, String> form(String s) throws java.io.UnsupportedEncodingException {
        Map<String, String> f = new HashMap<>();
        for (String p : s.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            String k = i < 0 ? p : p.substring(0, i), v = i < 0 ? "" : p.substring(i + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return f;
    }

    private static boolean has(Map<String, String> f, String... keys) {
        for (String k : keys) if (f.get(k) == null || f.get(k).isEmpty()) return false;
        return true;
    }

    private static int num(Map<String, String> f, String k) {
        try {
            return Integer.parseInt(f.get(k).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject res(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", status);
        return o;
    }

    private static JsonObject list(int status, JsonArray a) {
        JsonObject o = res(status);
        o.addProperty("data_length", a.size());
        o.add("data", a);
        return o;
    }

    private String image(String name) {
        return base + "/images/" + name + ".png";
    }

    private String page(String name) {
        return base + "/pages/" + name + ".html";
    }

    private static JsonObject profile(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.userId);
        o.addProperty("sex", u.sex);
        if (u.nickname != null) o.addProperty("nickname", u.nickname);
        if (u.signature != null) o.addProperty("signature", u.signature);
        if (u.studentId != null) o.addProperty("student_id", u.studentId);
        if (u.imgUrl != null) o.addProperty("img_url", u.imgUrl);
        return o;
    }

    private static JsonObject history(Store.Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("history_id", c.historyId);
        o.addProperty("user_id", c.userId);
        o.addProperty("call_date", c.date);
        o.addProperty("call_direction", c.direction);
        o.addProperty("call_stop_id", c.stopId);
        o.addProperty("status", c.status);
        return o;
    }

    private static JsonObject keep(List<Map<String, String>> list, Map<String, String> f, String... keys) {
        if (!has(f, keys)) return res(0);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(list.size() + 1));
        for (String k : keys) r.put(k, f.get(k));
        list.add(r);
        return res(1);
    }

    private JsonObject api(String path, Map<String, String> f) {
        Store.User u = has(f, "user_id") ? store.user(num(f, "user_id")) : null;
        switch (path) {
            case "StuLogin/verifyAccount":
                return res(!has(f, "account") || store.user(f.get("account")) != null ? 0 : 1);
            case "StuLogin/register": {
                if (!has(f, "user_account", "user_password") || store.user(f.get("user_account")) != null) return res(0);
                Store.User n = store.addUser(f.get("user_account"), f.get("user_password"));
                JsonObject r = res(1);
                r.addProperty("user_id", n.userId);
                r.add("data", profile(n));
                return r;
            }
            case "StuLogin/login": {
                Store.User n = store.user(String.valueOf(f.get("user_account")));
                if (n == null || !has(f, "user_password") || !f.get("user_password").equals(n.password)) return res(0);
                JsonObject r = res(1);
                r.add("data", profile(n));
                return r;
            }
            case "StuLogin/change": {
                Store.User n = store.user(String.valueOf(f.get("user_account")));
                if (n == null || !has(f, "user_new_password")) return res(0);
                n.password = f.get("user_new_password");
                return res(1);
            }
            case "StuUser/changeNickname":
                if (u == null || !has(f, "user_name")) return res(0);
                u.nickname = f.get("user_name");
                return res(1);
            case "StuUser/changeSignature":
                if (u == null || !has(f, "custom_signature")) return res(0);
                u.signature = f.get("custom_signature");
                return res(1);
            case "StuUser/changeSex": {
                int sex = num(f, "");
                if (u == null || sex < 1 || sex > 2) return res(0);
                u.sex = sex;
                return res(1);
            }
            case "GetPicture/getPicture": {
                byte[] jpeg;
                try {
                    jpeg = Base64.getMimeDecoder().decode(String.valueOf(f.get("head_picture")));
                } catch (IllegalArgumentException e) {
                    jpeg = new byte[0];
                }
                if (u == null || jpeg.length == 0) return res(0);
                u.imgUrl = image(store.addHead(jpeg));
                JsonObject r = res(1);
                r.addProperty("img_url", u.imgUrl);
                return r;
            }
            case "BusStop/getBusStopInformation":
                return list(1, store.stops.deepCopy());
            case "CallBusData/getNoCompleteCall": {
                Store.Call c = u == null ? null : store.pending(u.userId);
                if (c == null) return res(0);
                JsonObject r = res(1);
                r.add("data", history(c));
                return r;
            }
            case "CallBusData/byBusStatus": {
                Store.Call c = store.call(num(f, "history_id"));
                int v = num(f, "call_complete");
                if (c == null || v < 1 || v > 2) return res(0);
                c.status = v;
                return res(1);
            }
            case "CallBusData/callBusStatus": {
                Store.Call c = store.call(num(f, "history_id"));
                int v = num(f, "call_status");
                if (c == null || v < 0) return res(0);
                c.callStatus = v;
                return res(1);
            }
            case "CallBusData/getStuByBusRecord": {
                int p = num(f, "page_number");
                if (u == null || p < 1) return res(0);
                List<Store.Call> all = store.history(u.userId);
                JsonArray a = new JsonArray();
                for (int i = (p - 1) * PAGE; i < Math.min(all.size(), p * PAGE); i++) a.add(history(all.get(i)));
                return a.size() == 0 ? res(0) : list(1, a);
            }
            case "AftPublish/stuInformationCenter": {
                int p = num(f, "page_number"), to = num(f, "recipient");
                if (p < 1 || to < 0) return res(0);
                JsonArray a = new JsonArray();
                int i = 0;
                for (JsonElement e : store.news) {
                    if (e.getAsJsonObject().get("recipient").getAsInt() == to && i++ >= (p - 1) * PAGE && a.size() < PAGE) a.add(e.deepCopy());
                }
                return list(1, a);
            }
            case "Advertising/getAdInformation": {
                JsonArray a = new JsonArray();
                for (JsonElement e : store.ads) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("ad_url", page(o.get("ad_url").getAsString()));
                    o.addProperty("big_image", image(o.get("big_image").getAsString()));
                    o.addProperty("small_image", image(o.get("small_image").getAsString()));
                    a.add(o);
                }
                return list(1, a);
            }
            case "Search/search": {
                if (!has(f, "name")) return res(0);
                String k = f.get("name").trim().toLowerCase();
                JsonArray a = new JsonArray();
                for (JsonElement e : store.search) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    if (!(o.get("name").getAsString() + "\n" + o.get("content").getAsString()).toLowerCase().contains(k)) continue;
                    o.addProperty("image_url", image(o.remove("image").getAsString()));
                    o.addProperty("search_url", page(o.remove("page").getAsString()));
                    a.add(o);
                }
                return list(1, a);
            }
            case "Search/addSearchNumber":
                for (JsonElement e : store.search) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("id").getAsInt() == num(f, "search_id")) {
                        o.addProperty("number", o.get("number").getAsInt() + 1);
                        return res(1);
                    }
                }
                return res(0);
            case "AppUpdate/getVersionNum": {
                JsonObject r = res(1);
                r.add("data", store.version.deepCopy());
                return r;
            }
            case "JMessage/mapBubble": {
                double la, lg;
                try {
                    la = Double.parseDouble(f.get("latitude"));
                    lg = Double.parseDouble(f.get("longitude"));
                } catch (RuntimeException e) {
                    return res(0);
                }
                if (u == null || !has(f, "content")) return res(0);
                Map<String, String> b = new LinkedHashMap<>();
                b.put("user_id", String.valueOf(u.userId));
                b.put("head_address", u.imgUrl == null ? "" : u.imgUrl);
                b.put("content", f.get("content"));
                b.put("latitude", String.valueOf(la));
                b.put("longitude", String.valueOf(lg));
                store.bubbles.add(b);
                return res(1);
            }
            case "StuFeedback/addFeedbackInformation":
                return keep(store.feedback, f, "fb_people", "fb_obj", "fb_content", "fb_peo_phone");
            case "Complain/ComplainDriver":
                return u == null ? res(0) : keep(store.complaints, f, "user_id", "user_name", "dri_id", "complain", "phone");
            case "RentCar/rentCar":
                return keep(store.rents, f, "explain", "name", "people_num", "phone", "start_address", "terminal_address", "time");
            default:
                return null;
        }
    }
}
