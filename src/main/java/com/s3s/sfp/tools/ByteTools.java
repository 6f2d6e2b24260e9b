/*
 * Static byte helpers: null-or-empty checks, ASCII encoding, joining two bytes into a short, and
 * big-endian encoding of float and double through ByteBuffer.
 */
package com.s3s.sfp.tools;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * byte 변환 도구
 */
public class ByteTools {

    public static boolean isEmpty(byte[] b) {
        return b == null || b.length == 0;
    }

    public static byte[] asciiToByteArray(String s) {
        // null gives an empty array, not null, and each character outside ASCII is encoded as '?'.
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * 상위 byte, 하위 byte 순서로 short 를 만든다.
     */
    public static short toShort(byte hi, byte lo) {
        // Masking with 0xFF stops sign extension: hi 0x12 and lo 0x80 give 0x1280, while an
        // unmasked lo of -128 would set all the high bits.
        return (short) (((hi & 0xFF) << 8) | (lo & 0xFF));
    }

    /**
     * big-endian 8 byte
     */
    public static byte[] doubleToByteArray(double v) {
        return ByteBuffer.allocate(Double.BYTES).putDouble(v).array();
    }

    /**
     * big-endian 4 byte
     */
    public static byte[] floatToByteArray(float v) {
        return ByteBuffer.allocate(Float.BYTES).putFloat(v).array();
    }
}
