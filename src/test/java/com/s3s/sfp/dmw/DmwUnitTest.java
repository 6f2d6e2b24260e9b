/*
 * Tests the register encoding of EPropertyConvertType and the default connection code of
 * ITCPHandler and IHandler on plain input, without Spring or devices. Each test builds its own
 * anonymous handler whose abstract methods do nothing, so only the interfaces' default methods
 * run. roundTrip encodes a value into a map of registers and decodes the same registers back with
 * the same word order.
 */
package com.s3s.sfp.dmw;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.s3s.sfp.dmw.define.EPropertyConvertType;
import com.s3s.sfp.dmw.handler.IHandler;
import com.s3s.sfp.dmw.handler.ITCPHandler;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The DMW's register codecs and handler connection paths on plain input, without Spring or devices.
 */
class DmwUnitTest {

    @Test
    void encodeWithNonBigWordOrderDecodesBack() throws Exception {
        // 70000 needs two registers, and 70000000000 needs four. The last case also checks a LONG
        // held in only two registers.
        assertThat(roundTrip(EPropertyConvertType.INTEGER, "70000", 2)).isEqualTo(70000);
        assertThat(roundTrip(EPropertyConvertType.INTEGER, "250", 1)).isEqualTo(250);
        assertThat(roundTrip(EPropertyConvertType.FLOAT, "1.5", 2)).isEqualTo(1.5f);
        assertThat(roundTrip(EPropertyConvertType.DOUBLE, "-2.25", 4)).isEqualTo(-2.25);
        assertThat(roundTrip(EPropertyConvertType.LONG, "70000000000", 4)).isEqualTo(70000000000L);
        assertThat(roundTrip(EPropertyConvertType.LONG, "70000", 2)).isEqualTo(70000L);
    }

    /** Encodes value into count registers from address 100 with word order LITTLE and decodes them back. */
    private Object roundTrip(EPropertyConvertType type, String value, int count) throws Exception {
        // The encoder fills the map keyed by address as a string, "100", "101" and so on, and the
        // words are gathered back in address order.
        Map<String, Object> registers = new HashMap<>();
        type.getEncodingValues(value, "100", count, "LITTLE", null, registers);
        String[] words = new String[count];
        for (int i = 0; i < count; i++) {
            words[i] = String.valueOf(registers.get(String.valueOf(100 + i)));
        }
        // Decodes with the same LITTLE word order and DECIMAL format that the encoding used.
        return type.getDecodeValue("LITTLE", null, "DECIMAL", words);
    }

    @Test
    void tcpReadKeepsEveryBurstOfAResponse() throws Exception {
        // a stream that hands out at most two bytes per read, as a response arriving in bursts
        InputStream in = new FilterInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5})) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Caps each read at two bytes, so the five bytes arrive as 2, 2 and 1, and read()
                // must keep appending until the stream ends.
                return super.read(b, off, Math.min(len, 2));
            }
        };
        ITCPHandler handler = tcpHandler();
        // An unconnected Socket that only serves the burst stream as its input.
        handler.setSocket(new Socket() {
            @Override
            public InputStream getInputStream() {
                return in;
            }
        });
        // All five bytes in order, not just the first burst.
        assertThat(handler.read()).containsExactly(1, 2, 3, 4, 5);
    }

    @Test
    void tcpConnectRefusedLeavesTheHandlerClosed() throws Exception {
        int port;
        // Binds and at once closes a server socket to get a port with nothing listening, so the
        // connect is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        ITCPHandler handler = tcpHandler();
        // The system carries only an id, the loopback address and that port.
        handler.setSystem(DMWSystem.builder().systemId("T16").systemIp("127.0.0.1").systemPort(String.valueOf(port)).build());
        assertThatThrownBy(handler::open).isInstanceOf(IOException.class);
        // so send opens a new connection instead of writing to the unconnected socket
        assertThat(handler.isClosed()).isTrue();
    }

    @Test
    void closedConnectionWithoutSystemKeepsTheLoopAlive() {
        // Every abstract method does nothing, and isClosed stops the handler on its first call.
        IHandler<Object> handler = new IHandler<>() {
            @Override
            public void initialize() {
            }

            @Override
            public void run() {
            }

            @Override
            public void registConvertor() {
            }

            @Override
            public void eventStatus(String connectYn, String message) {
                // no 15 s wait
            }

            @Override
            public boolean isClosed() {
                // one pass of the loop, through readData's catch
                try {
                    stop();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        };
        // start must return normally even though the handler has no system set.
        assertThatCode(handler::start).doesNotThrowAnyException();
    }

    private ITCPHandler tcpHandler() {
        // Implements only the abstract methods as no-ops, so read, open, isClosed and the socket
        // accessors come from ITCPHandler itself.
        return new ITCPHandler() {
            @Override
            public void initialize() {
            }

            @Override
            public void run() {
            }

            @Override
            public void registConvertor() {
            }
        };
    }
}
