// Stand-in for the app's backend (the maker's server can't be had here): a small HTTP server on loopback for the
// new-user red packet. GET /redpackage/status says whether it is still open; POST /redpackage/receive with
// ecpm=<the shown ad's eCPM> grants it once, as ecpm x 1000 coins, and refuses a second claim.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class RedPackageServer {
    private static final String CLAIMED = "{\"ok\":false,\"message\":\"The new-user red packet has already been claimed\"}";
    private final HttpServer server;
    private boolean claimed;

    public RedPackageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/redpackage/status", ex -> answer(ex, claimed ? CLAIMED : "{\"ok\":true}"));
        server.createContext("/redpackage/receive", this::receive);
        server.start();
    }

    private synchronized void receive(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        double ecpm = -1;
        for (String pair : body.split("&")) {
            if (pair.startsWith("ecpm=")) ecpm = Double.parseDouble(pair.substring(5));
        }
        if (claimed) {
            answer(ex, CLAIMED);
        } else if (ecpm <= 0) {
            answer(ex, "{\"ok\":false,\"message\":\"No ad was watched\"}");
        } else {
            claimed = true;
            answer(ex, "{\"ok\":true,\"rewardCoid\":" + Math.round(ecpm * 1000) + "}");
        }
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
