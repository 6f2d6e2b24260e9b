/*
 * Builds a loopback Milo server plus a Nodes namespace; when the namespace starts up it makes one
 * variable node per id=value argument, each value typed by parse as true/false, then Integer, then
 * Double, else text ("12.5" gives a Double), and only then is the server started. getValue and
 * setValue act directly on those nodes, and close shuts the namespace down before the server.
 */
package stubs;

import static org.eclipse.milo.opcua.sdk.server.api.config.OpcUaServerConfig.USER_TOKEN_POLICY_ANONYMOUS;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.eclipse.milo.opcua.sdk.core.AccessLevel;
import org.eclipse.milo.opcua.sdk.server.OpcUaServer;
import org.eclipse.milo.opcua.sdk.server.api.DataItem;
import org.eclipse.milo.opcua.sdk.server.api.ManagedNamespaceWithLifecycle;
import org.eclipse.milo.opcua.sdk.server.api.MonitoredItem;
import org.eclipse.milo.opcua.sdk.server.api.config.OpcUaServerConfig;
import org.eclipse.milo.opcua.sdk.server.identity.AnonymousIdentityValidator;
import org.eclipse.milo.opcua.sdk.server.nodes.UaVariableNode;
import org.eclipse.milo.opcua.stack.core.Identifiers;
import org.eclipse.milo.opcua.stack.core.security.DefaultCertificateManager;
import org.eclipse.milo.opcua.stack.core.security.DefaultTrustListManager;
import org.eclipse.milo.opcua.stack.core.security.SecurityPolicy;
import org.eclipse.milo.opcua.stack.core.types.builtin.DataValue;
import org.eclipse.milo.opcua.stack.core.types.builtin.LocalizedText;
import org.eclipse.milo.opcua.stack.core.types.builtin.NodeId;
import org.eclipse.milo.opcua.stack.core.types.builtin.Variant;
import org.eclipse.milo.opcua.stack.core.types.enumerated.MessageSecurityMode;
import org.eclipse.milo.opcua.stack.server.EndpointConfiguration;
import org.eclipse.milo.opcua.stack.server.security.DefaultServerCertificateValidator;

/**
 * Stands in for an OPC UA server of the cell (polled by OpcUaHandler): Eclipse Milo server on loopback at
 * opc.tcp://127.0.0.1:port/path, no security, anonymous, serving string-id variables in namespace 2 that clients
 * read and write (dmw_convert_property_opcua: namespace_index 2, identifier = the id).
 *
 * mvn -q test-compile exec:java -Dexec.mainClass=stubs.OpcUaNodeServer -Dexec.args="4840 sfp conveyor.speed=12.5 conveyor.running=true"
 * args: port (0 = a free one), path (dmw_system.context), then id=value variables (number, true/false or text).
 */
public class OpcUaNodeServer implements AutoCloseable {

    private final OpcUaServer server;
    private final Nodes nodes;
    private final int port;

    private OpcUaNodeServer(OpcUaServer server, Nodes nodes, int port) {
        this.server = server;
        this.nodes = nodes;
        this.port = port;
    }

    public static OpcUaNodeServer start(int port, String path, String... variables) throws Exception {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
        }
        EndpointConfiguration endpoint = EndpointConfiguration.newBuilder()
                .setBindAddress("127.0.0.1").setHostname("127.0.0.1").setBindPort(port).setPath("/" + path)
                .setSecurityPolicy(SecurityPolicy.None).setSecurityMode(MessageSecurityMode.None)
                .addTokenPolicies(USER_TOKEN_POLICY_ANONYMOUS)
                .build();
        DefaultTrustListManager trustList = new DefaultTrustListManager(Files.createTempDirectory("opcua-pki").toFile());
        OpcUaServer server = new OpcUaServer(OpcUaServerConfig.builder()
                .setApplicationUri("urn:sfp:stubs:opcua").setProductUri("urn:sfp:stubs:opcua")
                .setApplicationName(LocalizedText.english("sfp OPC UA stand-in"))
                .setEndpoints(Set.of(endpoint))
                .setCertificateManager(new DefaultCertificateManager())
                .setTrustListManager(trustList)
                .setCertificateValidator(new DefaultServerCertificateValidator(trustList))
                .setIdentityValidator(AnonymousIdentityValidator.INSTANCE)
                .build());
        Map<String, Object> values = new LinkedHashMap<>();
        for (String v : variables) {
            String[] kv = v.split("=", 2);
            values.put(kv[0], parse(kv[1]));
        }
        Nodes nodes = new Nodes(server, values);
        nodes.startup();
        server.startup().get();
        return new OpcUaNodeServer(server, nodes, port);
    }

    private static Object parse(String text) {
        if (text.equals("true") || text.equals("false")) return Boolean.valueOf(text);
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            try {
                return Double.valueOf(text);
            } catch (NumberFormatException e2) {
                return text;
            }
        }
    }

    public int getPort() {
        return port;
    }

    /** Current value of variable ns=2;s=id. */
    public Object getValue(String id) {
        return nodes.node(id).getValue().getValue().getValue();
    }

    public void setValue(String id, Object value) {
        nodes.node(id).setValue(new DataValue(new Variant(value)));
    }

    @Override
    public void close() throws Exception {
        nodes.shutdown();
        server.shutdown().get();
    }

    /** Namespace 2: one read/write variable per id, of any data type. */
    static class Nodes extends ManagedNamespaceWithLifecycle {

        Nodes(OpcUaServer server, Map<String, Object> values) {
            super(server, "urn:sfp:stubs:nodes");
            getLifecycleManager().addStartupTask(() -> values.forEach((id, value) -> {
                UaVariableNode node = new UaVariableNode.UaVariableNodeBuilder(getNodeContext())
                        .setNodeId(newNodeId(id)).setBrowseName(newQualifiedName(id)).setDisplayName(LocalizedText.english(id))
                        .setDataType(Identifiers.BaseDataType).setTypeDefinition(Identifiers.BaseDataVariableType)
                        .setAccessLevel(AccessLevel.READ_WRITE).setUserAccessLevel(AccessLevel.READ_WRITE)
                        .build();
                node.setValue(new DataValue(new Variant(value)));
                getNodeManager().addNode(node);
            }));
        }

        UaVariableNode node(String id) {
            return (UaVariableNode) getNodeManager().get(newNodeId(id));
        }

        /**
         * These monitored-item hooks are empty, so subscriptions on these variables get no
         * data-change notifications, unlike a Milo namespace that passes them to a
         * SubscriptionModel for sampling; clients see the values only by reading them.
         */
        @Override
        public void onDataItemsCreated(List<DataItem> dataItems) {
        }

        @Override
        public void onDataItemsModified(List<DataItem> dataItems) {
        }

        @Override
        public void onDataItemsDeleted(List<DataItem> dataItems) {
        }

        @Override
        public void onMonitoringModeChanged(List<MonitoredItem> monitoredItems) {
        }
    }

    public static void main(String[] args) throws Exception {
        String[] variables = java.util.Arrays.copyOfRange(args, Math.min(2, args.length), args.length);
        String path = args.length > 1 ? args[1] : "sfp";
        OpcUaNodeServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 4840, path,
                variables.length > 0 ? variables : new String[] {"conveyor.speed=12.5", "conveyor.running=true"});
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                s.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        System.out.println("OPC UA server on opc.tcp://127.0.0.1:" + s.getPort() + "/" + path + " (Ctrl+C stops it)");
        new CountDownLatch(1).await();
    }
}
