package com.s3s.sfp.dmw.handler.opcua;

import static org.eclipse.milo.opcua.stack.core.types.builtin.unsigned.Unsigned.uint;

import java.net.URI;

import org.eclipse.milo.opcua.sdk.client.OpcUaClient;
import org.eclipse.milo.opcua.sdk.client.api.identity.AnonymousProvider;
import org.eclipse.milo.opcua.stack.core.security.SecurityPolicy;
import org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText;
import org.eclipse.milo.opcua.stack.core.util.EndpointUtil;

/**
 * OPC UA client 생성 ("ip:port/context" → opc.tcp://ip:port/context, 보안 없음, 익명).
 * 연결은 하지 않는다.
 */
public class ClientGen {

    /**
     * Compared by a case-sensitive startsWith, so an upper-case scheme gets a second prefix.
     */
    private static final String SCHEME = "opc.tcp://";

    public static OpcUaClient createClient(String endpoint) throws Exception {
        String url = endpoint.startsWith(SCHEME) ? endpoint : SCHEME + endpoint;
        // URI.create throws IllegalArgumentException for a malformed URL, so bad input fails here
        // before any network work.
        String host = URI.create(url).getHost();
        // If the server offers no None-policy endpoint, the selector returns an empty Optional and
        // create has no endpoint to build on.
        return OpcUaClient.create(url,
                endpoints -> endpoints.stream()
                        .filter(e -> SecurityPolicy.None.getUri().equals(e.getSecurityPolicyUri()))
                        .findFirst()
                        // 서버가 알려주는 host 이름 대신 접속한 host 를 쓴다
                        .map(e -> EndpointUtil.updateUrl(e, host)),
                config -> config.setApplicationName(LocalizedText.english("sfp dmw client"))
                        .setApplicationUri("urn:s3s:sfp:dmw:client")
                        .setIdentityProvider(new AnonymousProvider())
                        .setRequestTimeout(uint(5000))
                        .build());
    }
}
