// Stand-in for the campus bus server: its state, held in memory and seeded from a JSON data file.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class Store {
    public static class User {
        public int userId;
        public String account, password, nickname, signature, studentId, imgUrl;
        public int sex;
    }

    public static class Call {
        public int historyId, userId, status, callStatus = 1;
        public String stopId, direction, date;
    }

    public final List<User> users = new CopyOnWriteArrayList<>();
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> complaints = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> rents = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> bubbles = new CopyOnWriteArrayList<>();
    public final Map<String, byte[]> heads = new HashMap<>();
    public final JsonObject version;
    public final JsonArray stops, news, ads, search;
    final JsonObject pages;
    final Set<String> images = new HashSet<>();
    private int uploads;

    Store(Reader data) {
        JsonObject seed = new Gson().fromJson(data, JsonObject.class);
        version = seed.getAsJsonObject("version");
        stops = seed.getAsJsonArray("stops");
        news = seed.getAsJsonArray("news");
        ads = seed.getAsJsonArray("ads");
        search = seed.getAsJsonArray("search");
        pages = seed.getAsJsonObject("pages");
        images.add("start_ad");
        for (JsonElement e : ads) {
            images.add(e.getAsJsonObject().get("big_image").getAsString());
            images.add(e.getAsJsonObject().get("small_image").getAsString());
        }
        for (JsonElement e : search) images.add(e.getAsJsonObject().get("image").getAsString());
    }

    public User user(String account) {
        for (User u : users) if (u.account.equals(account)) return u;
        return null;
    }

    public User user(int id) {
        for (User u : users) if (u.userId == id) return u;
        return null;
    }

    public synchronized User addUser(String account, String password) {
        User u = new User();
        u.userId = users.size() + 1;
        u.account = account;
        u.password = password;
        users.add(u);
        return u;
    }

    public Call call(int historyId) {
        for (Call c : calls) if (c.historyId == historyId) return c;
        return null;
    }

    boolean hasStop(String id) {
        for (JsonElement e : stops) if (e.getAsJsonObject().get("stop_id").getAsString().equals(id)) return true;
        return false;
    }

    synchronized Call addCall(int userId, String stopId, String direction) {
        Call c = new Call();
        c.historyId = calls.size() + 1;
        c.userId = userId;
        c.stopId = stopId;
        c.direction = direction;
        c.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        calls.add(c);
        return c;
    }

    /** The user's newest call not cancelled and still without ride feedback. */
    Call pending(int userId) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call c = calls.get(i);
            if (c.userId == userId && c.status == 0 && c.callStatus != 0) return c;
        }
        return null;
    }

    /** The user's calls not cancelled, newest first. */
    List<Call> history(int userId) {
        List<Call> l = new ArrayList<>();
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call c = calls.get(i);
            if (c.userId == userId && c.callStatus != 0) l.add(c);
        }
        return l;
    }

    synchronized String addHead(byte[] jpeg) {
        String name = "head_" + (++uploads);
        heads.put(name, jpeg);
        images.add(name);
        return name;
    }

    /** PNG for /images/name.png: an uploaded head re-encoded when readable, else a placeholder shape. */
    synchronized byte[] image(String name) throws IOException {
        if (!images.contains(name)) return null;
        BufferedImage img = null;
        try {
            if (heads.containsKey(name)) img = ImageIO.read(new ByteArrayInputStream(heads.get(name)));
        } catch (IOException e) {
            // not a readable image: placeholder
        }
        if (img == null) {
            img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 96, 64);
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
            g.fillOval(24, 8, 48, 48);
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    synchronized String page(String name) {
        String title, text;
        if (name.equals("version")) {
            title = "版本 " + version.get("version_number").getAsString();
            text = version.get("update_content").getAsString();
        } else if (pages.has(name)) {
            JsonObject p = pages.getAsJsonObject(name);
            title = p.get("title").getAsString();
            text = p.get("text").getAsString();
        } else return null;
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
    }
}
