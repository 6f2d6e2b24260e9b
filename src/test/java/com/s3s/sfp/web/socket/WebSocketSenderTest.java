/*
 * Starts the application on a random port and connects a real STOMP client to /ws over a standard
 * WebSocket. It then checks that a device pushed through WebSocketSender.send arrives on the
 * matching /subscribe topic. Payloads are handled as plain strings, so the test looks for the
 * quoted device id inside the serialized text.
 */
package com.s3s.sfp.web.socket;

import static org.awaitility.Awaitility.await;

import com.s3s.sfp.dmw.DMWDevice;

import java.lang.reflect.Type;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

/**
 * /ws on a running server (default profile auth, no login): a STOMP client subscribed to /subscribe/{topic} receives
 * what WebSocketSender.send pushes.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class WebSocketSenderTest {

    @LocalServerPort
    int port;
    @Autowired
    WebSocketSender webSocketSender;

    @Test
    void stompClientOnWsReceivesWhatIsSent() throws Exception {
        WebSocketStompClient client = new WebSocketStompClient(new StandardWebSocketClient());
        // The string converter, together with getPayloadType returning String, makes every frame
        // body arrive as text, which the cast in handleFrame relies on.
        client.setMessageConverter(new StringMessageConverter());
        StompSession session = client.connect("ws://localhost:" + port + "/ws", new StompSessionHandlerAdapter() {}).get(10, TimeUnit.SECONDS);
        // The client's receiving thread writes this list while the polling lambda reads it, hence
        // a thread-safe copy-on-write list.
        List<String> received = new CopyOnWriteArrayList<>();
        try {
            session.subscribe("/subscribe/t10-topic", new StompSessionHandlerAdapter() {
                @Override
                public Type getPayloadType(StompHeaders headers) {
                    return String.class;
                }

                @Override
                public void handleFrame(StompHeaders headers, Object payload) {
                    received.add((String) payload);
                }
            });
            // sent again until the subscription has reached the broker
            DMWDevice device = DMWDevice.builder().deviceId("WS-DEV").build();
            // Each poll sends once more and passes as soon as any received text contains "WS-DEV".
            // At 200 ms apart within 30 s, that is at most about 150 sends before the wait fails.
            await().atMost(Duration.ofSeconds(30)).pollInterval(Duration.ofMillis(200)).until(() -> {
                webSocketSender.send("t10-topic", device);
                return received.stream().anyMatch(m -> m.contains("\"WS-DEV\""));
            });
        } finally {
            // Running these in finally releases the connection even when the wait times out.
            session.disconnect();
            client.stop();
        }
    }
}
