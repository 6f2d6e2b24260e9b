/*
 * Converts between j2mod input registers and Java values, with one constant per data type; each
 * constant overrides the base methods, which otherwise decode to null and encode to an empty
 * array. Decoders take a byte-order name in which only a case-insensitive "BIG" means big-endian.
 * The wider numbers go through the static getByteBuffer, which joins register bytes and pads them
 * to the type's width. The numeric encoders always write big-endian bytes, and getPropertyType
 * maps a type name to its constant.
 */
package com.s3s.sfp.dmw.define;

import com.ghgande.j2mod.modbus.procimg.InputRegister;
import com.google.common.primitives.Bytes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public enum EModbusPropertyConvertType {
    STRING("String") {
        @Override
        public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
            if (values != null && values.length > 0) {
                StringBuffer result = new StringBuffer();
                for (InputRegister r : values) {
                    byte[] bs = r.toBytes();
                    // Under "BIG" each register's second byte is written first, so bytes 0x41 0x42
                    // give "BA" under BIG and "AB" otherwise.
                    if (StringUtils.equalsIgnoreCase("BIG", byteOrder)) {
                        result.append(getNulltoSpace(bs[1])).append(getNulltoSpace(bs[0]));
                    } else {
                        result.append(getNulltoSpace(bs[0])).append(getNulltoSpace(bs[1]));
                    }
                }
                return result.toString();
            } else {
                return "";
            }
        }

        private char getNulltoSpace(byte b) {
            return (b == 0) ? ' ' : (char) b;
        }

        @Override
        public byte[] getEncodeValue(Object val, int count) {
            // Ignores count and uses the platform default charset; a null value encodes as the
            // text "null".
            return String.valueOf(val).getBytes();
        }
    },
    SHORT("Short") {
        @Override
        public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
            // Only exactly one register decodes; none or several registers give (short) 0.
            return (values != null && values.length == 1) ? values[0].toShort() : (short) 0;
        }

        @Override
        public byte[] getEncodeValue(Object val, int count) {
            // val must be a Short, else a ClassCastException is thrown.
            return ByteBuffer.allocate(2).putShort(((Short) val).shortValue()).array();
        }
    },
    UnsignedShort("UnsignedShort") {
        @Override
        public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
            return (values != null && values.length == 1) ? values[0].toUnsignedShort() : 0;
        }

        @Override
        public byte[] getEncodeValue(Object val, int count) {
            // val must be an Integer, and only its low 16 bits are kept, so 65535 encodes as 0xFF
            // 0xFF.
            return ByteBuffer.allocate(2).putShort(((Integer) val).shortValue()).array();
        }
    },
    INTEGER("Integer") {
        @Override
        public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
            // One register returns its 16-bit value and ignores byte order. Any other count goes
            // through getByteBuffer, so three or more registers throw.
            return (values != null && values.length == 1) ? values[0].getValue() : getByteBuffer(byteOrder, Integer.BYTES, values).getInt();
        }

        @Override
        public byte[] getEncodeValue(Object val, int count) {
            // count 1 writes only the low 16 bits, high byte first, so 0x12345678 gives 0x56 0x78.
            if (count == 1) {
                return new byte[] {
                    (byte) (0xff & ((Integer)val) >> 8),
                    (byte) (0xff & ((Integer)val))
                };
            }
            return ByteBuffer.allocate(Integer.BYTES).putInt(((Integer) val).intValue()).array();
        }
    },
    DOUBLE("Double") {
        @Override
        public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
            // DOUBLE and LONG accept up to four registers and FLOAT up to two; fewer registers are
            // zero-padded at the high-order end.
            return getByteBuffer(byteOrder, Double.BYTES, values).getDouble();
        }

        @Override
        public byte[] getEncodeValue(Object val, int count) {
            // count is ignored here, and in FLOAT and LONG as well.
            return ByteBuffer.allocate(Double.BYTES).putDouble(((Double) val).doubleValue()).array();
        }
    },
    FLOAT("Float") {
        @Override
        public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
            return getByteBuffer(byteOrder, Float.BYTES, values).getFloat();
        }

        @Override
        public byte[] getEncodeValue(Object val, int count) {
            return ByteBuffer.allocate(Float.BYTES).putFloat(((Float) val).floatValue()).array();
        }
    },
    LONG("Long") {
        @Override
        public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
            return getByteBuffer(byteOrder, Long.BYTES, values).getLong();
        }

        @Override
        public byte[] getEncodeValue(Object val, int count) {
            return ByteBuffer.allocate(Long.BYTES).putLong(((Long) val).longValue()).array();
        }
    },
    NONE("None");

    /**
     * Mutable through setName. Each constant is one shared instance, so a rename changes what
     * getPropertyType matches everywhere.
     */
    private String name;

    EModbusPropertyConvertType(String name) {
        this.name = name;
    }

    public static EModbusPropertyConvertType getPropertyType(String name) {
        // Matches case-insensitively, so "float" finds FLOAT; a null or unknown name gives NONE
        // rather than null.
        return Arrays.stream(values()).filter(p -> StringUtils.equalsIgnoreCase(name, p.getName())).findAny().orElse(NONE);
    }

    public Object getDecodeValue(String byteOrder, InputRegister... values) throws Exception {
        return null;
    }

    public byte[] getEncodeValue(Object val, int count) {
        return new byte[] {};
    }

    // Joins the register bytes and aligns them to the buffer's low-order end for the byte order.
    public static ByteBuffer getByteBuffer(String byteOrder, int size, InputRegister[] values) {
        byte[] tempBytes = new byte[0];
        // Registers are joined in array order and the whole run is read in one order. For example,
        // 0x0001 and 0x0002 read as an int give 0x00010002 under BIG and 0x02000100 otherwise.
        for (InputRegister r : values) {
            tempBytes = Bytes.concat(tempBytes, r.toBytes());
        }
        // Fewer register bytes than size leave zeros in the high-order bytes: leading under BIG,
        // trailing otherwise. More bytes than size throw IndexOutOfBoundsException.
        boolean big = StringUtils.equalsIgnoreCase("BIG", byteOrder);
        byte[] bytes = new byte[size];
        System.arraycopy(tempBytes, 0, bytes, big ? bytes.length - tempBytes.length : 0, tempBytes.length);
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        // One register 0x0001 with size 4 reads as 1 under BIG and as 0x0100 otherwise.
        buffer.order(big ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
