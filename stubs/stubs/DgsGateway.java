/*
 * Loopback HTTP server imitating a DGS gateway. A map keyed "contextId:slaveId" holds each
 * device's address-to-word image, seeded from start's entries or put, and read back by get. A
 * getCurrent post lists the images and a doSetting post changes them, and each answered post gets
 * status 200.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for a DGS gateway (polled by DGSHandler): JDK HTTP server on loopback taking JSON posts at /context.
 * {"commandCode":"getCurrent"} answers {"dgsDeviceList":[{"contextId","slaveId","properties"}...]} where
 * "properties" is a JSON string of address→word from the gateway's register image; {"commandCode":"doSetting",
 * "contextId","slaveId","address","value"} writes that image.
 *
 * mvn -q test-compile exec:java -Dexec.mainClass=stubs.DgsGateway -Dexec.args="8090 dgs3/gateway 1:1:40001=250"
 * args: port (0 = a free one), context (dmw_system.context), then contextId:slaveId:address=word entries.
 */
public class DgsGateway implements AutoCloseable {

    /** "contextId:slaveId" → address → word */
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private final HttpServer server;

    private DgsGateway(int port, String context) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/" + context, this::handle);
    }

    public static DgsGateway start(int port, String context, String... words) throws IOException {
        DgsGateway gateway = new DgsGateway(port, context);
        for (String w : words) {
            String[] k = w.split("[:=]");
            gateway.put(k[0], k[1], k[2], k[3]);
        }
        gateway.server.start();
        return gateway;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void put(String contextId, String slaveId, String address, String word) {
        devices.computeIfAbsent(contextId + ":" + slaveId, k -> new ConcurrentSkipListMap<>()).put(address, word);
    }

    public String get(String contextId, String slaveId, String address) {
        return devices.getOrDefault(contextId + ":" + slaveId, Map.of()).get(address);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject response = new JSONObject();
        String command = request.optString("commandCode");
        if ("getCurrent".equals(command)) {
            JSONArray list = new JSONArray();
            devices.forEach((key, image) -> {
                String[] ids = key.split(":");
                list.put(new JSONObject().put("contextId", ids[0]).put("slaveId", ids[1]).put("properties", new JSONObject(image).toString()));
            });
            response.put("dgsDeviceList", list);
        } else if ("doSetting".equals(command)) {
            put(request.optString("contextId"), request.optString("slaveId"), request.get("address").toString(), request.get("value").toString());
            response.put("result", "OK");
        } else {
            response.put("result", "unknown commandCode " + command);
        }
        byte[] body = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        String[] words = java.util.Arrays.copyOfRange(args, Math.min(2, args.length), args.length);
        DgsGateway g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : "dgs3/gateway", words);
        Runtime.getRuntime().addShutdownHook(new Thread(g::close));
        System.out.println("DGS gateway on http://127.0.0.1:" + g.getPort() + "/" + (args.length > 1 ? args[1] : "dgs3/gateway") + " (Ctrl+C stops it)");
        new CountDownLatch(1).await();
    }
}
