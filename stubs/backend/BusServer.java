// Stand-in for the campus bus server: starts the HTTP API and the socket server on 127.0.0.1.
// java backend.BusServer [httpPort [socketPort [dataFile]]], or properties bus.server.http.port,
// bus.server.socket.port, bus.server.data; defaults 18080, 18282 and the class path /backend/seed.json.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BusServer {
    private static Store store;
    private static HttpServer http;
    private static ExecutorService pool;
    private static SocketHub hub;

    private BusServer() {
    }

    public static synchronized void start(int httpPort, int socketPort, String dataFile) throws IOException {
        stop();
        System.setProperty("java.awt.headless", "true");
        InputStream in = dataFile == null ? BusServer.class.getResourceAsStream("/backend/seed.json") : new FileInputStream(dataFile);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            store = new Store(r);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/", new HttpApi(store, "http://127.0.0.1:" + http.getAddress().getPort()));
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        hub = new SocketHub(socketPort, store);
    }

    public static synchronized void stop() throws IOException {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            hub.stop();
            http = null;
        }
    }

    public static Store store() {
        return store;
    }

    public static int httpPort() {
        return http.getAddress().getPort();
    }

    public static int socketPort() {
        return hub.port();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("bus.server.http.port", "18080")),
                Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("bus.server.socket.port", "18282")),
                args.length > 2 ? args[2] : System.getProperty("bus.server.data"));
        System.out.println("bus server: http://127.0.0.1:" + httpPort() + "/bus/index.php/Home/, socket 127.0.0.1:" + socketPort());
    }
}
