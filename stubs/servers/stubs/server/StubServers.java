// Stand-in for the servers the app calls (the hosts named in its code): one HTTP server on this machine only,
// with one handler per replaced service. The system property app.host points the app's requests at it.
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StubServers {
    private StubServers() {}

    /** Starts the stub servers on 127.0.0.1; port 0 takes any free port. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(ProductServer.CONTEXT, new ProductServer());
        server.createContext(ConfigServer.PATH, new ConfigServer());
        OcrServer ocr = new OcrServer();
        server.createContext(OcrServer.TOKEN_PATH, ocr);
        server.createContext(OcrServer.OCR_PATH, ocr);
        server.createContext(TranslateServer.PATH, new TranslateServer());
        // each request on its own (daemon) thread, so that slow answers do not hold back quick ones
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    /** The value of app.host for a running server. */
    public static String hostOf(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub servers at " + hostOf(server));
    }
}
