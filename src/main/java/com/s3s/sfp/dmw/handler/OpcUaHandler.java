/*
 * Polls an OPC UA server and writes single node values through one Milo client. open() builds the
 * client once from the system's ip, port and context. It then disconnects and reconnects the
 * client, blocking on each future. Each run() reads every node listed in the OPC UA
 * convert-property memory in one request and fires the resulting identifier-to-string map. Writes
 * go through send, which reports the outcome as a boolean instead of throwing.
 */
package com.s3s.sfp.dmw.handler;

import com.s3s.sfp.apps.memory.ConvertPropertyOpcuaServiceMemory;
import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.ConvertPropertyOpcuaVO;
import com.s3s.sfp.dmw.converter.OpcUaConvertor;
import com.s3s.sfp.dmw.handler.opcua.ClientGen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.milo.opcua.sdk.client.OpcUaClient;
import org.eclipse.milo.opcua.stack.core.types.builtin.DataValue;
import org.eclipse.milo.opcua.stack.core.types.builtin.NodeId;
import org.eclipse.milo.opcua.stack.core.types.builtin.StatusCode;
import org.eclipse.milo.opcua.stack.core.types.builtin.Variant;
import org.eclipse.milo.opcua.stack.core.types.enumerated.TimestampsToReturn;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpcUaHandler extends IHandler<Object> {

    private static final Logger log = LoggerFactory.getLogger(OpcUaHandler.class);

    /**
     * Created on the first open() or injected through setClient; close() disconnects it but keeps
     * the reference.
     */
    private OpcUaClient client;

    // 실제 접속 및 최초 접속시 호출
    @Override
    public void initialize() {
        try {
            open();
        } catch (Exception e) {
            log.error("연결 실패 : ", e);
        }
    }

    @Override
    public boolean isClosed() {
        // Because close() keeps the client, this stays false after close().
        return client == null;
    }

    @Override
    public void open() {
        try {
            log.info("---- OPC UA 연결 시도 ----");
            if (client == null) {
                client = ClientGen.createClient(String.format("%s:%s/%s", getSystem().getSystemIp(), getSystem().getSystemPort(), getSystem().getContext()));
            }
            // Disconnecting first lets open() serve as a reconnect for an existing client.
            client.disconnect().get();
            client.connect().get();
            log.info("---- OPC UA 연결 성공 ----");
        } catch (Exception e) {
            // Errors are only logged, so a failed connect leaves a non-null but unconnected
            // client.
            log.error("OPC UA 연결 실패 : ", e);
        }
    }

    @Override
    public void close() throws Exception {
        if (client != null) {
            log.info("---- OPC 연결 종료 ----");
            client.disconnect().get();
        }
    }

    @Override
    public void stop() throws Exception {
        super.stop();
        close();
    }

    @Override
    public void run() throws Exception {
        // The values read are passed to fireEvent even when the map is empty.
        Map<String, Object> map = convert();
        fireEvent(map);
    }

    protected Map<String, Object> convert() throws InterruptedException, ExecutionException {
        Map<String, Object> map = new HashMap<>();

        List<ConvertPropertyOpcuaVO> list = ConvertPropertyOpcuaServiceMemory.getPropertyList();
        List<NodeId> nodes = new ArrayList<>();
        AtomicInteger atomic = new AtomicInteger();

        list.forEach(c -> {
            // Node ids follow the property list order, which is how read results are matched back
            // below.
            nodes.add(new NodeId(c.getNamespaceIndex(), c.getIdentifier()));
        });
        // A max age of 0 asks the server for current values rather than cached ones; results come
        // back in request order.
        List<DataValue> datas = client.readValues(0, TimestampsToReturn.Both, nodes).get();

        for (DataValue dataValue : datas) {
            NodeId nodeId = nodes.get(atomic.getAndIncrement());
            // Values with a bad status or no value are dropped. Kept values are stored as strings
            // keyed by identifier text, so equal identifiers in different namespaces overwrite each other.
            if (dataValue.getStatusCode().isGood() && dataValue.getValue().isNotNull()) {
                map.put(nodeId.getIdentifier().toString(), dataValue.getValue().getValue().toString());
            }
        }
        return map;
    }

    @Override
    public void registConvertor() {
        addConvertor(OpcUaConvertor.class);
    }

    /**
     * ConvertPropertyOpcuaVO의 정보로 OPC UA Write를 수행
     */
    public boolean send(ConvertPropertyOpcuaVO vo) {
        // Writes the value stored in vo to the node it names.
        return send(vo.getNamespaceIndex(), vo.getIdentifier(), vo.getWriteValue());
    }

    /**
     * OPCUA namespaceIndex와 identifier를 받아서 명령 전송
     */
    public boolean send(int namespaceIndex, String identifier, Object value) {
        try {
            log.info("OPC UA send");
            NodeId nodeId = new NodeId(namespaceIndex, identifier);
            Variant v = new Variant(value);
            // Only the value is written; status and timestamp are left null.
            DataValue dataValue = new DataValue(v, null, null);

            // Any exception, including a failed wait, is logged and reported as false.
            StatusCode statusCode = client.writeValue(nodeId, dataValue).get();

            log.info(String.valueOf(statusCode.isGood()));
            // A good status means the server accepted the write.
            return statusCode.isGood();
        } catch (Exception e) {
            log.error(e.getMessage());
            return false;
        }
    }

    public OpcUaClient getClient() {
        return client;
    }

    /**
     * open() reuses an injected client instead of creating one.
     */
    public void setClient(final OpcUaClient client) {
        this.client = client;
    }

}
