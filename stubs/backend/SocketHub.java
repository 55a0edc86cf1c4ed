// Stand-in for the campus bus server: socket side. JSON objects with no delimiter, split by braces;
// each reply is one flat object in one write. A connection that logs in with group "driver" is a bus.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class SocketHub implements Runnable {
    private final ServerSocket server = new ServerSocket();
    private final Store store;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Thread acceptor = new Thread(this, "bus-socket");

    SocketHub(int port, Store store) throws IOException {
        this.store = store;
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int port() {
        return server.getLocalPort();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                Thread t = new Thread(c, "bus-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Returns once the port is free: a blocked accept() holds it until its thread ends. */
    void stop() throws IOException {
        server.close();
        for (Conn c : conns) c.socket.close();
        try {
            acceptor.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static JsonObject msg(String action, String status, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("action", action);
        o.addProperty("status", status);
        if (detail != null) o.addProperty("detail", detail);
        return o;
    }

    /** A call is answered "success" while a bus (driver) is connected, else "scheduling". */
    private boolean busOnline() {
        for (Conn c : conns) if (c.driver != null) return true;
        return false;
    }

    private void toPassengers(JsonObject o) {
        for (Conn c : conns) if (c.driver == null) c.send(o);
    }

    private class Conn implements Runnable {
        final Socket socket;
        volatile String driver;

        Conn(Socket socket) {
            this.socket = socket;
        }

        void send(JsonObject o) {
            try {
                OutputStream out = socket.getOutputStream();
                synchronized (this) {
                    out.write(o.toString().getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                int depth = 0;
                boolean str = false, esc = false;
                for (int ch; (ch = in.read()) != -1; ) {
                    char c = (char) ch;
                    if (depth == 0 && c != '{') continue;
                    sb.append(c);
                    if (str) {
                        if (esc) esc = false;
                        else if (c == '\\') esc = true;
                        else if (c == '"') str = false;
                    } else if (c == '"') str = true;
                    else if (c == '{') depth++;
                    else if (c == '}' && --depth == 0) {
                        handle(sb.toString());
                        sb.setLength(0);
                    }
                }
            } catch (IOException ignored) {
            } finally {
                conns.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                if (driver != null && !server.isClosed()) toPassengers(msg("warning", "driver offline", driver));
            }
        }

        private String str(JsonObject m, String k) {
            JsonElement e = m.get(k);
            return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        }

        private void handle(String json) {
            JsonObject m;
            try {
                m = new Gson().fromJson(json, JsonObject.class);
            } catch (RuntimeException e) {
                send(msg("error", "error", "bad message"));
                return;
            }
            String action = String.valueOf(str(m, "action")), id = str(m, "id");
            switch (action) {
                case "guest_login":
                case "heartbeat":
                    send(msg(action, "success", null));
                    break;
                case "login":
                    if ("driver".equals(str(m, "group")) && id != null && !id.isEmpty()) {
                        driver = id;
                        send(msg(action, "success", null));
                        break;
                    }
                    Store.User u = id == null ? null : store.user(id);
                    String pw = str(m, "password");
                    send(msg(action, u != null && pw != null && pw.equals(u.password) ? "success" : "fail", null));
                    break;
                case "call": {
                    String stop = str(m, "location"), dir = str(m, "direction");
                    synchronized (store) {
                        int uid;
                        try {
                            uid = Integer.parseInt(id);
                        } catch (RuntimeException e) {
                            uid = 0;
                        }
                        if (store.user(uid) == null || !("1".equals(dir) || "2".equals(dir)))
                            send(msg("error", "error", "bad call"));
                        else if (stop == null || !store.hasStop(stop))
                            send(msg("call", "unavail", null));
                        else
                            send(msg("call", busOnline() ? "success" : "scheduling", String.valueOf(store.addCall(uid, stop, dir).historyId)));
                    }
                    break;
                }
                case "report_status": {
                    if (driver == null) {
                        send(msg("error", "error", "not a driver"));
                        break;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("action", action);
                    for (String k : new String[]{"bus_type", "direction", "latitude", "longitude", "rotate", "seat"})
                        if (m.get(k) != null && m.get(k).isJsonPrimitive()) o.add(k, m.get(k));
                    o.addProperty("dri_id", driver);
                    toPassengers(o);
                    break;
                }
                default:
                    send(msg("error", "error", "unknown action"));
            }
        }
    }
}
