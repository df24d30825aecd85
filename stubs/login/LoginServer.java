/*
 * Stand-in for the login server that Login posts the launch notice to, which can't be had here.
 * It listens on 127.0.0.1, takes each form POST, prints its fields and keeps them for whoever
 * waits on getForms(). The app reaches it as an HTTP proxy, through the JVM's http.proxyHost and
 * http.proxyPort, so the app's own URL stays as it is.
 */
package login;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class LoginServer {
    private final HttpServer mServer;
    private final BlockingQueue<Map<String, String>> mForms = new LinkedBlockingQueue<>();

    /** Starts listening on 127.0.0.1 at the given port (0 for any free one). */
    public LoginServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The forms received, in order. */
    public BlockingQueue<Map<String, String>> getForms() {
        return mForms;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        System.out.println("login stand-in: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + form);
        mForms.add(form);
        byte[] reply = "OK".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply);
        }
    }
}
