// Stand-in for a plug-in's update-check site (it can't be reached here): an HTTP server on 127.0.0.1 answering
// every GET with the latest version as plain text. Run: java -cp server-standin-1.0-all.jar standin.UpdateServer PORT VERSION
package standin;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateServer implements AutoCloseable {
    public final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile String latest;
    private final HttpServer http;

    /** Port 0 picks a free port. */
    public UpdateServer(int port, String latest) throws IOException {
        this.latest = latest;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            requests.add(ex.getRequestURI().toString());
            byte[] body = this.latest.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        });
        http.start();
    }
    public String url(String path) { return "http://127.0.0.1:" + http.getAddress().getPort() + path; }
    @Override public void close() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        new UpdateServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Update stand-in on 127.0.0.1:" + args[0] + " answering " + args[1]);
    }
}
