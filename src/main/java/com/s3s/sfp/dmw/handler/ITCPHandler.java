/*
 * Keeps one TCP socket to the system's IP and port. The inherited readData sees isClosed when the
 * socket is null or closed and then reopens it through open. send writes raw bytes and reopens
 * first if needed. read drains only the bytes already buffered.
 */
package com.s3s.sfp.dmw.handler;

import com.google.common.primitives.Bytes;
import com.s3s.sfp.dmw.DMWSystem;
import com.s3s.sfp.tools.NumberTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;

/**
 * DMW TCP 핸들러
 */
public abstract class ITCPHandler extends IHandler<Object> {
    private final static Logger log = LoggerFactory.getLogger(ITCPHandler.class);

    /**
     * Null whenever no connection is held; close resets it to null.
     */
    private Socket socket = null;

    @Override
    public void stop() throws Exception {
        super.stop();
        close();
    }

    /**
     * 시스템 IP/포트로 소켓 연결.<br>
     * @throws Exception
     */
    @Override
    public void open() throws Exception{

        DMWSystem system = getSystem();
        try{
            log.info("open : " + system.getSystemIp() + ":" + system.getSystemPort());

            // Drops any previous socket so a reconnect never holds two connections.
            close();
            
            SocketAddress socketAddress = new InetSocketAddress(system.getSystemIp(), NumberTools.parseInt(system.getSystemPort(), 0));
            socket = new Socket();
            // Connect attempt gives up after 3000 ms.
            socket.connect(socketAddress, 3000);

            log.info("opened : " + system.getSystemIp() + ":" + system.getSystemPort());

        }catch (Exception e){
            log.error("Socket 연결중 Exception 발생[" + system.getSystemIp() + ":" + system.getSystemPort() + "]", e);
            close();
            // Rethrown after closing, so the socket stays null and the caller's retry logic sees
            // the failure.
            throw e;
        }

    }

    @Override
    public void close() throws IOException {
        log.info(getSystem() + " closing.");

        if(socket != null){
            socket.close();
            socket = null;
        }
    }

    /**
     * Up to 5 attempts 1 s apart, only when called through a Spring retry proxy.
     */
    @Retryable(value = Exception.class, maxAttempts = 5, backoff = @Backoff(delay = 1000))
    public void send(byte[] send) throws Exception {

        if(isClosed()) open();

        OutputStream out = socket.getOutputStream();
        out.write(send);
    }

    public byte[] concat(byte[] first, byte[] second) {
        // A null first array returns second unchanged.
        return (first != null) ? Bytes.concat(first, second) : second;
    }

    @Override
    public boolean isClosed() {
        return socket == null || socket.isClosed();
    }

    /**
     * TCP Read
     * @return byte
     * @throws Exception
     */
    public byte[] read() throws Exception {
        InputStream in = socket.getInputStream();

        byte[] receive = null;
        // Never blocks for more data: returns null if nothing is buffered. If 10 bytes are
        // available but read returns 6, copyOf trims the chunk to 6 and the next pass reads the
        // remaining 4.
        while( in.available() > 0 ) {
            byte[] chunk = new byte[in.available()];
            receive = concat(receive, Arrays.copyOf(chunk, in.read(chunk)));
        }
        return receive;
    }

    public Socket getSocket() {
        return socket;
    }

    public void setSocket(final Socket socket) {
        this.socket = socket;
    }
}
