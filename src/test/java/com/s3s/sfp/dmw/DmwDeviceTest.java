/*
 * Runs the DMW against local device servers from the stubs package: Modbus TCP, Modbus RTU, OPC UA
 * and two DGS gateways. With the PER_CLASS lifecycle, startDevicesAndAddRows starts the servers on
 * free ports, posts dmw_system and dmw_convert_property rows that point at those ports, and
 * attaches a ListAppender to the loggers of the three command classes. The outer context only
 * checks that no DMWManager bean exists. The nested Started context gets a running manager, and
 * its tests poll with Awaitility until the captured log messages, the interface history or the
 * connection state show the expected values, or they call send and read the value back from the
 * server. stopDevices closes the servers, deletes the rows and detaches the appender.
 */
package com.s3s.sfp.dmw;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.user;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.s3s.sfp.apps.service.dmw.convertpropertyopcua.ConvertPropertyOpcuaVO;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryService;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryVO;
import com.s3s.sfp.apps.service.dmw.interfacehistory.dto.InterfaceHistoryDTO;
import com.s3s.sfp.apps.service.dmw.system.SystemService;
import com.s3s.sfp.apps.service.dmw.system.dto.SystemDTO;
import com.s3s.sfp.dmw.command.DGSCommand;
import com.s3s.sfp.dmw.command.ModbusCommand;
import com.s3s.sfp.dmw.command.OpcUaCommand;
import com.s3s.sfp.dmw.handler.DGSHandler;
import com.s3s.sfp.dmw.handler.IHandler;
import com.s3s.sfp.dmw.handler.ModbusRTUHandler;
import com.s3s.sfp.dmw.handler.ModbusTCPHandler;
import com.s3s.sfp.dmw.handler.OpcUaHandler;
import com.s3s.sfp.settings.dmw.DBConfiguration;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.web.servlet.MockMvc;

import stubs.DgsGateway;
import stubs.ModbusRtuSlave;
import stubs.ModbusTcpSlave;
import stubs.OpcUaNodeServer;

/**
 * The DMW against the stand-ins in stubs/: with the stand-ins answering, dmw_system and dmw_convert_property rows are
 * added through /apps/dmw in the shared context (server.properties.dmw-yn N: no DMW), then {@link Started} starts a
 * context with dmw-yn Y, whose DMWManager initializes from DBConfiguration and starts the handlers once that context
 * is ready. The handlers poll each device through the convertors and MessageManager to the @MessageListener of the
 * device type, write connection state and interface history, and their send calls change the stand-ins. That context
 * is closed (stopping the handlers) and every row removed afterwards, so no other context starts these handlers.
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class DmwDeviceTest {

    /**
     * Every await gives up after 30 s, while each system polls every 200 ms through
     * gatheringCycle.
     */
    private static final Duration WAIT = Duration.ofSeconds(30);
    /**
     * The cleanup deletes by these keys, so they must match the ids passed to system() and
     * property().
     */
    private static final List<String> SYSTEMS = List.of("DV-TCP", "DV-RTU", "DV-OPC", "DV-DGS", "DV-DGS2", "DV-OFF");
    private static final List<String> PROPERTIES = List.of("DV-P1", "DV-P2", "DV-P3", "DV-P4", "DV-P5", "DV-P6");

    @Autowired
    MockMvc mvc;
    @Autowired
    ObjectMapper json;
    /**
     * An ObjectProvider lets the test see a missing bean as null instead of failing injection.
     */
    @Autowired
    ObjectProvider<DMWManager> offManager;

    ModbusTcpSlave tcp;
    ModbusRtuSlave rtu;
    OpcUaNodeServer opcUa;
    DgsGateway dgs;
    DgsGateway dgs2;
    /**
     * Collects the log events of the command classes. awaitListened reads its list.
     */
    final ListAppender<ILoggingEvent> listened = new ListAppender<>();

    @BeforeAll
    void startDevicesAndAddRows() throws Exception {
        // Port 0 picks a free port, which is read back through getPort(). The values are
        // address=value pairs: register 0 = 250 with operator /10 gives temp=25, and registers 1
        // and 2 = 1 and 4464, read big-endian, give 1 × 65536 + 4464 = 70000.
        tcp = ModbusTcpSlave.start(0, 1, "0=250", "1=1", "2=4464");
        // Register 10 = 123 with operator *2 gives load=246.
        rtu = ModbusRtuSlave.start(Files.createTempDirectory("sfp-rtu"), 1, "10=123");
        // conveyor.target starts at 0 so that opcUaSendWritesNode can see it become 42.
        opcUa = OpcUaNodeServer.start(0, "sfp", "conveyor.speed=12.5", "conveyor.running=true", "conveyor.target=0");
        // The key reads context:slave:address, matching dgs.get("1", "1", "40002"). 480 with
        // operator /10 gives level=48.
        dgs = DgsGateway.start(0, "dgs3/gateway", "1:1:40001=480");
        // A second gateway with the same contents, so two DGS systems decode side by side and one
        // can be closed alone.
        dgs2 = DgsGateway.start(0, "dgs3/gateway", "1:1:40001=480");

        // Arguments are the id, runYn, the handler class as driver, the port, the context, then
        // extra name/value pairs.
        system("DV-TCP", "Y", ModbusTCPHandler.class, tcp.getPort(), "1", "startAddress", "0", "readSize", "10");
        system("DV-RTU", "Y", ModbusRTUHandler.class, rtu.getMasterPort(), "1", "startAddress", "10", "readSize", "10", "baudrate", "9600");
        system("DV-OPC", "Y", OpcUaHandler.class, opcUa.getPort(), "sfp");
        system("DV-DGS", "Y", DGSHandler.class, dgs.getPort(), "dgs3/gateway");
        system("DV-DGS2", "Y", DGSHandler.class, dgs2.getPort(), "dgs3/gateway");
        // DV-OFF points at the same TCP server but has runYn N, so no handler may start for it.
        system("DV-OFF", "N", ModbusTCPHandler.class, tcp.getPort(), "1", "startAddress", "0", "readSize", "10");

        // Arguments are the seq, the device type, the property id, the value type, READ or WRITE,
        // the start address and the register count, then extra name/value pairs.
        property("DV-P1", "robot", "temp", "Integer", "READ", "0", "1", "operator", "/10");
        property("DV-P2", "robot", "count", "Integer", "READ", "1", "2", "byteOrder", "BIG");
        property("DV-P3", "palletizingRobot", "load", "Integer", "READ", "10", "1", "operator", "*2");
        property("DV-P4", "test", "level", "Integer", "READ", "40001", "1", "operator", "/10");
        // WRITE properties of robotCmd: speed at register 20 (one register) and a float target at
        // registers 22 and 23, big-endian, used by modbusSendWritesRegisters.
        property("DV-P5", "robotCmd", "speed", "Integer", "WRITE", "20", "1");
        property("DV-P6", "robotCmd", "target", "Float", "WRITE", "22", "2", "byteOrder", "BIG");

        listened.start();
        // The cast needs logback as the SLF4J binding. The appender is started first so that it
        // keeps every event it gets.
        Stream.of(ModbusCommand.class, OpcUaCommand.class, DGSCommand.class).forEach(c -> ((Logger) LoggerFactory.getLogger(c)).addAppender(listened));
    }

    @AfterAll
    void stopDevices() throws Exception {
        for (AutoCloseable device : new AutoCloseable[] {tcp, rtu, opcUa, dgs, dgs2}) {
            try {
                // The null check covers servers that never started because an earlier start in
                // startDevicesAndAddRows threw.
                if (device != null) device.close();
            } catch (Exception e) {
                // already stopped
            }
        }
        // Removes the rows after the servers are down. delete does not check the status of the
        // answer.
        delete("/apps/dmw/system/deleteList", "systemId", SYSTEMS);
        delete("/apps/dmw/convertproperty/deleteList", "convertPropertySeq", PROPERTIES);
        // Detaching stops other tests' log events from being collected here.
        Stream.of(ModbusCommand.class, OpcUaCommand.class, DGSCommand.class).forEach(c -> ((Logger) LoggerFactory.getLogger(c)).detachAppender(listened));
    }

    @Test
    void dmwOffSetsUpNoManager() {
        // this context has server.properties.dmw-yn N while the running rows and their stand-ins are there
        assertThat(offManager.getIfAvailable()).isNull();
    }

    /** The program's own start with server.properties.dmw-yn Y, after the rows were added; closed afterwards. */
    @Nested
    @TestPropertySource(properties = "server.properties.dmw-yn=Y")
    @DirtiesContext
    class Started {

        @Autowired
        DMWManager manager;
        @Autowired
        SystemService systemService;
        @Autowired
        InterfaceHistoryService historyService;

        @Test
        void dmwStartsOneHandlerPerRunningSystemRow() {
            // getHadler returns an Optional keyed by systemId, and it is empty for a system
            // without a handler.
            assertThat(manager.getConfiguration()).isInstanceOf(DBConfiguration.class);
            assertThat(manager.getHadler("DV-TCP")).get().isInstanceOf(ModbusTCPHandler.class);
            assertThat(manager.getHadler("DV-OPC")).get().isInstanceOf(OpcUaHandler.class);
            assertThat(manager.getHadler("DV-OFF")).isEmpty();
            // system_type and baudrate reach DMWSystem.protocolType and baudRate
            assertThat(manager.getHadler("DV-RTU").get().getSystem()).extracting(DMWSystem::getProtocolType, DMWSystem::getBaudRate).containsExactly("MODBUS", 9600);
            // the DGS handler keeps its dmw_system row
            assertThat(manager.getHadler("DV-DGS").get().getSystem().getSystemPort()).isEqualTo(String.valueOf(dgs.getPort()));
        }

        @Test
        void modbusTcpPollReachesRobotListener() {
            // Waits for one message with the prefix that holds every fragment: 250 / 10 = 25 and
            // 70000 from two registers.
            awaitListened("robot modbus tcp - ", "temp=25", "count=70000");
        }

        @Test
        void modbusRtuPollReachesPalletizingRobotListener() {
            // 123 × 2 = 246 from the RTU register 10.
            awaitListened("palletizingRobot modbus tcop - ", "load=246");
        }

        @Test
        void opcUaPollReachesConveyorListener() {
            awaitListened("conveyor opcua tcp - {", "speed=12.5", "running=true");
        }

        @Test
        void dgsPollReachesTestListener() {
            // 480 / 10 = 48 from the gateway address 40001.
            awaitListened("sync ShuttleStatusReport - ", "level=48");
        }

        @Test
        void dgsDevicesCarryTheirOwnSystem() {
            // both DGS systems decode through the one DgsConvertor bean
            awaitListened("sync Device - ", "\"systemId\" : \"DV-DGS\"");
            awaitListened("sync Device - ", "\"systemId\" : \"DV-DGS2\"");
        }

        @Test
        void opcUaNodeWithoutValueLeavesTheOtherReadings() {
            awaitListened("conveyor opcua tcp - {", "speed=12.5");
            // speed has no value and running turns false. The wait needs only running=false, so
            // the remaining readings still arrive without speed.
            opcUa.setValue("conveyor.speed", null);
            opcUa.setValue("conveyor.running", false);
            try {
                awaitListened("conveyor opcua tcp - {", "running=false");
            } finally {
                // Restores the node values, because the other tests share this context and expect
                // speed=12.5 and running=true.
                opcUa.setValue("conveyor.speed", 12.5);
                opcUa.setValue("conveyor.running", true);
            }
        }

        @Test
        void modbusPollWritesInterfaceHistory() throws Exception {
            InterfaceHistoryVO param = new InterfaceHistoryVO();
            param.setSystemId("DV-TCP");
            param.setInterfaceCommand("robot");
            // Polls the history until the first robot poll of DV-TCP is written.
            await().atMost(WAIT).until(() -> !historyService.getList(param).isEmpty());
            InterfaceHistoryDTO row = historyService.getList(param).get(0);
            // The request side is the system id and the response side ILC.
            assertThat(row).extracting(InterfaceHistoryDTO::getRequestId, InterfaceHistoryDTO::getResponseId).containsExactly("DV-TCP", "ILC");
            assertThat(row.getResponseData()).contains("temp=25");
        }

        @Test
        void connectionStateFollowsTheDevice() throws Exception {
            // The connection state is read from the dmw_system row through SystemService.
            // lastConnectDt must match yyyy-MM-dd HH:mm:ss.
            await().atMost(WAIT).until(() -> "Y".equals(row("DV-DGS2").getConnectYn()));
            assertThat(row("DV-DGS2").getLastConnectDt()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
            // Closing dgs2 breaks its connection until stopDevices. The row must then turn to N.
            dgs2.close();
            await().atMost(WAIT).until(() -> "N".equals(row("DV-DGS2").getConnectYn()));
        }

        @Test
        void modbusSendWritesRegisters() throws Exception {
            // connected waits for connectYn Y so that send does not run before the connection is
            // up.
            ModbusTCPHandler handler = connected("DV-TCP", ModbusTCPHandler.class);
            // Values are keyed by the propertyId of the robotCmd rows: speed 300 goes to 20, and
            // target 1.5f goes to 22 and 23.
            handler.send("robotCmd", Map.of("speed", 300, "target", 1.5f));
            // FC16 of 20..23: speed, a gap of 0, then the float 1.5 = 0x3FC0 0x0000
            assertThat(List.of(tcp.getRegister(20), tcp.getRegister(21), tcp.getRegister(22), tcp.getRegister(23))).containsExactly(300, 0, 0x3FC0, 0);
            // the write's outcome reaches the interface history
            InterfaceHistoryVO param = new InterfaceHistoryVO();
            param.setSystemId("DV-TCP");
            // Checks every DV-TCP history row until one has responseData Success.
            await().atMost(WAIT).until(() -> historyService.getList(param).stream().anyMatch(h -> "Success".equals(h.getResponseData())));
        }

        @Test
        void opcUaSendWritesNode() throws Exception {
            OpcUaHandler handler = connected("DV-OPC", OpcUaHandler.class);
            ConvertPropertyOpcuaVO vo = new ConvertPropertyOpcuaVO();
            // The write addresses the node by namespace index 2 and string identifier
            // conveyor.target.
            vo.setNamespaceIndex(2);
            vo.setIdentifier("conveyor.target");
            vo.setWriteValue(42);
            assertThat(handler.send(vo)).isTrue();
            assertThat(opcUa.getValue("conveyor.target")).isEqualTo(42);
        }

        @Test
        void dgsSendWritesGateway() throws Exception {
            DGSHandler handler = connected("DV-DGS", DGSHandler.class);
            // The device needs only deviceId, contextId and slaveId here. Address 40002 is written
            // with 77, and the gateway reports it back as the string 77.
            handler.send(DMWDevice.builder().deviceId("test").contextId("1").slaveId("1").build(), Map.of("40002", 77));
            assertThat(dgs.get("1", "1", "40002")).isEqualTo("77");
        }

        private void awaitListened(String prefix, String... values) {
            // AppenderBase.doAppend synchronizes on the appender, so copying under the same lock
            // keeps the list from changing while it is copied.
            await().atMost(WAIT).until(() -> {
                List<ILoggingEvent> events;
                synchronized (listened) {
                    events = new ArrayList<>(listened.list);
                }
                return events.stream().map(ILoggingEvent::getFormattedMessage)
                        .anyMatch(m -> m.startsWith(prefix) && Stream.of(values).allMatch(m::contains));
            });
        }

        private <H extends IHandler<?>> H connected(String systemId, Class<H> type) {
            // The typed lookup returns the handler cast to the asked type, so send can be called
            // with its own arguments.
            H handler = manager.getHadler(systemId, type).get();
            await().atMost(WAIT).until(() -> "Y".equals(handler.getSystem().getConnectYn()));
            return handler;
        }

        private SystemDTO row(String systemId) throws Exception {
            SystemDTO param = new SystemDTO();
            param.setSystemId(systemId);
            // Returns the first row for the id and throws when there is none.
            return systemService.getList(param).get(0);
        }
    }

    private void system(String id, String runYn, Class<?> driver, Object port, String context, String... more) throws Exception {
        // Every system row is typed MODBUS, including the OPC UA and DGS ones, on the loopback
        // address, polled every 200 ms, with the driver stored as the class name.
        // dmwStartsOneHandlerPerRunningSystemRow expects MODBUS as protocolType.
        add("/apps/dmw/system/add", Stream.concat(Stream.of("systemId", id, "systemType", "MODBUS", "systemIp", "127.0.0.1", "systemPort", String.valueOf(port),
                "context", context, "gatheringCycle", "200", "runYn", runYn, "driver", driver.getName()), Stream.of(more)).toArray(String[]::new));
    }

    private void property(String seq, String type, String id, String propertyType, String readWrite, String startAddr, String addrCount, String... more) throws Exception {
        // Every property uses propertyFormat DECIMAL.
        add("/apps/dmw/convertproperty/add", Stream.concat(Stream.of("convertPropertySeq", seq, "systemDeviceType", type, "propertyId", id, "propertyType", propertyType,
                "propertyFormat", "DECIMAL", "readWriteType", readWrite, "startAddr", startAddr, "addrCount", addrCount), Stream.of(more)).toArray(String[]::new));
    }

    private void add(String url, String... params) throws Exception {
        // The outer class has no @WithMockUser, so each request carries a mock user through the
        // security post-processor.
        var request = post(url).with(user("t4"));
        // Sends the arguments as name/value pairs. An odd count throws on the last name.
        for (int i = 0; i < params.length; i += 2) request.param(params[i], params[i + 1]);
        mvc.perform(request).andExpect(status().isOk());
    }

    private void delete(String url, String key, List<String> ids) throws Exception {
        // Posts a JSON array of one {key: id} object per id. The status is not checked.
        mvc.perform(post(url).with(user("t4")).contentType(MediaType.APPLICATION_JSON)
                .content(json.writeValueAsString(ids.stream().map(id -> Map.of(key, id)).toArray())));
    }
}
