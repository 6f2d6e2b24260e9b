/*
 * POSTs a UTF-8 JSON string synchronously through one shared java.net.http.HttpClient and returns
 * the response body as text. A 3-second limit applies both to connecting and to the whole request.
 * The body is returned whatever the HTTP status code.
 */
package com.s3s.sfp.support.http;

import com.s3s.sfp.SfpConst;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * JSON body 를 http://ip:port/context 로 POST 하고 응답 body 를 돌려준다.
 */
public class SfpHttpClient {

    /**
     * Used twice: as the client's connect timeout and as each request's overall timeout.
     */
    private static final Duration TIMEOUT = Duration.ofSeconds(3);
    private static final HttpClient client = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();

    public static String request(String ip, String port, String context, String body) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(String.format("http://%s:%s/%s", ip, port, context)))
                .timeout(TIMEOUT)
                .header("Content-Type", SfpConst.CONTENT_TYPE + "; charset=" + SfpConst.UTF8)
                .POST(HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8))
                .build();
        // send blocks the calling thread. A timeout raises HttpTimeoutException, which is an
        // IOException, and interruption raises InterruptedException.
        return client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
    }
}
