/*
 * Converts between a property's typed value and the string word values of consecutive registers,
 * with one constant per data type. Decoding combines the words in the order that wordOrder picks,
 * and the numeric types pass NumberTools the radix of the EPropertyFormat that valueForamt names.
 * Encoding splits a value into 16-bit words and puts them into the caller's next map under
 * consecutive decimal addresses counted from startAddr; STRING is the exception and stores the
 * text whole. Only a case-insensitive "BIG" means high-first, so any other order string, null
 * included, takes the swapped order. Only ASCII_STRING reads byteOrder.
 */
package com.s3s.sfp.dmw.define;

import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;
import com.s3s.sfp.tools.ByteTools;
import com.s3s.sfp.tools.NumberTools;
import com.s3s.sfp.tools.StringTools;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum EPropertyConvertType {
    STRING("String") {
        @Override
        public Object getDecodeValue(String wordOrder, String byteOrder, String valueForamt, String... values) throws Exception {
            // Joins the values as they are, ignoring the orders and the format; null or no values
            // give an empty string.
            if (values != null && values.length > 0) {
                StringBuffer result = new StringBuffer();
                for (String c : values) {
                    result.append(c);
                }
                return result.toString();
            } else {
                return "";
            }
        }

        @Override
        public void getEncodingValues(String value, String startAddr, int addrCount, String wordOrder, String byteOrder, Map<String, Object> next) {
            // The whole text goes to the single key startAddr, whatever addrCount and the orders
            // are.
            next.put(startAddr, value);
        }
    },
    ASCII_STRING("AsciiString") {
        @Override
        public Object getDecodeValue(String wordOrder, String byteOrder, String valueForamt, String... values) throws Exception {
            if (values != null && values.length > 0) {
                StringBuffer result = new StringBuffer();
                for (String c : values) {
                    // With a DECIMAL format, matched case-insensitively, each value is parsed as a
                    // decimal number and rewritten as at least four lowercase hex digits, so
                    // "16706" becomes "4142". Non-numeric text throws NumberFormatException.
                    if (StringUtils.equalsIgnoreCase(EPropertyFormat.DECIMAL.name(), valueForamt)) {
                        c = String.format("%04x", Integer.valueOf(c));
                    }
                    // BIG selects asciiToString, and other orders select asciiToStringReverse.
                    result.append(StringUtils.equalsIgnoreCase("BIG", byteOrder) ? StringTools.asciiToString(c) : StringTools.asciiToStringReverse(c));
                }
                return result.toString();
            } else {
                return "";
            }
        }

        @Override
        public void getEncodingValues(String value, String startAddr, int addrCount, String wordOrder, String byteOrder, Map<String, Object> next) {
            // Bytes beyond 2 * addrCount are not written.
            byte[] byteArray = ByteTools.asciiToByteArray(value);
            // Two characters per register, padded with zero bytes
            for (int i = 0; i < addrCount; i++) {
                int index = i * 2;
                byte first = (index < byteArray.length) ? byteArray[index] : 0;
                byte second = (index + 1 < byteArray.length) ? byteArray[index + 1] : 0;
                // BIG passes the byte pair in array order, and other orders swap it.
                short encodValue = StringUtils.equalsIgnoreCase("BIG", byteOrder) ? ByteTools.toShort(first, second) : ByteTools.toShort(second, first);
                // startAddr must be decimal text and is parsed again for each register. Keys are
                // unpadded decimal, so "0100" with i = 1 gives "101", and an existing key is
                // overwritten.
                int addr = Integer.valueOf(startAddr).intValue() + i;
                next.put(String.valueOf(addr), encodValue);
            }
        }
    },
    INTEGER("Integer") {
        @Override
        public Object getDecodeValue(String wordOrder, String byteOrder, String valueForamt, String... values) throws Exception {
            // valueForamt must exactly match HEX or DECIMAL, since Enum.valueOf is case-sensitive.
            // Anything else throws IllegalArgumentException, null throws NullPointerException, and
            // this happens before values are checked.
            EPropertyFormat propertyFormat = EPropertyFormat.valueOf(valueForamt);
            if (values != null && values.length >= 2) {
                // Only the first two values are used: BIG passes values[0] first, and other word
                // orders swap the pair. A single value is paired with a leading "0", and null or
                // empty input returns null.
                return StringUtils.equalsIgnoreCase("BIG", wordOrder) ? NumberTools.toInteger(values[0], values[1], propertyFormat.getRadix())
                                                                      : NumberTools.toInteger(values[1], values[0], propertyFormat.getRadix());
            } else if (values != null && values.length == 1) {
                return NumberTools.toInteger(String.valueOf(0), values[0], propertyFormat.getRadix());
            }
            return null;
        }

        @Override
        public void getEncodingValues(String value, String startAddr, int addrCount, String wordOrder, String byteOrder, Map<String, Object> next) {
            byte[] byteArray = Ints.toByteArray(Integer.valueOf(value));
            // More than two registers are cut to two, and zero or negative counts write nothing;
            // value must be decimal text for Integer.valueOf.
            if (addrCount > 2) {
                addrCount = 2;
            }
            // Take value "65538" (bytes 00 01 00 02) with startAddr "100". BIG writes bytes 00 01
            // at "100" and 00 02 at "101"; other orders write 00 02 at "100" and 00 01 at "101".
            for (int i = 0; i < addrCount; i++) {
                short encodValue = 0;
                // Ints.toByteArray is big-endian. "BIG" writes the words high first and other orders
                // low first, as the decoder swaps them; with addrCount 1 both take bytes 2-3 (the low
                // word).
                if (StringUtils.equalsIgnoreCase("BIG", wordOrder)) {
                    // Take the last addrCount words of the value
                    int index = ((i + (byteArray.length / 2 - addrCount)) * 2);
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                } else {
                    int index = (byteArray.length / 2 - 1 - i) * 2;
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                }
                int addr = Integer.valueOf(startAddr).intValue() + i;
                next.put(String.valueOf(addr), encodValue);
            }
        }
    },
    DOUBLE("Double") {
        @Override
        public Object getDecodeValue(String wordOrder, String byteOrder, String valueForamt, String... values) throws Exception {
            EPropertyFormat propertyFormat = EPropertyFormat.valueOf(valueForamt);
            // Four or more values use the first four, reversed as a whole under non-BIG orders.
            // Two or three values use the first two behind two leading "0" words, so a third value
            // is ignored. One value gets three leading zeros.
            if (values != null && values.length >= 4) {
                return StringUtils.equalsIgnoreCase("BIG", wordOrder) ? NumberTools.toDouble(values[0], values[1], values[2], values[3], propertyFormat.getRadix())
                                                                      : NumberTools.toDouble(values[3], values[2], values[1], values[0], propertyFormat.getRadix());
            } else if (values != null && values.length >= 2) {
                return StringUtils.equalsIgnoreCase("BIG", wordOrder) ? NumberTools.toDouble(String.valueOf(0), String.valueOf(0), values[0], values[1], propertyFormat.getRadix())
                                                                      : NumberTools.toDouble(String.valueOf(0), String.valueOf(0), values[1], values[0], propertyFormat.getRadix());
            } else if (values != null && values.length == 1) {
                return NumberTools.toDouble(String.valueOf(0), String.valueOf(0), String.valueOf(0), values[0], propertyFormat.getRadix());
            }
            return null;
        }

        @Override
        public void getEncodingValues(String value, String startAddr, int addrCount, String wordOrder, String byteOrder, Map<String, Object> next) {
            // The word count is clamped to 4. The index offset comes from the array's length, so
            // "BIG" keeps the trailing addrCount words, and other orders write them low word first.
            if (addrCount > 4) {
                addrCount = 4;
            }
            // Double.valueOf also accepts text such as "1e3" or "NaN". For an eight-byte array,
            // BIG with addrCount 2 reads offsets 4 and 6, while other orders read 6 and then 4.
            byte[] byteArray = ByteTools.doubleToByteArray(Double.valueOf(value));
            for (int i = 0; i < addrCount; i++) {
                short encodValue = 0;
                if (StringUtils.equalsIgnoreCase("BIG", wordOrder)) {
                    int index = ((i + (byteArray.length / 2 - addrCount)) * 2);
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                } else {
                    int index = (byteArray.length / 2 - 1 - i) * 2;
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                }
                int addr = Integer.valueOf(startAddr).intValue() + i;
                next.put(String.valueOf(addr), encodValue);
            }
        }
    },
    FLOAT("Float") {
        @Override
        public Object getDecodeValue(String wordOrder, String byteOrder, String valueForamt, String... values) throws Exception {
            EPropertyFormat propertyFormat = EPropertyFormat.valueOf(valueForamt);
            // Two or more values use the first two, swapped under non-BIG orders; a single value
            // gets a leading "0".
            if (values != null && values.length >= 2) {
                return StringUtils.equalsIgnoreCase("BIG", wordOrder) ? NumberTools.toFloat(values[0], values[1], propertyFormat.getRadix())
                                                                      : NumberTools.toFloat(values[1], values[0], propertyFormat.getRadix());
            } else if (values != null && values.length == 1) {
                return NumberTools.toFloat(String.valueOf(0), values[0], propertyFormat.getRadix());
            }
            return null;
        }

        @Override
        public void getEncodingValues(String value, String startAddr, int addrCount, String wordOrder, String byteOrder, Map<String, Object> next) {
            // For a four-byte array, both orders with addrCount 1 take offset 2, the last word.
            if (addrCount > 2) {
                addrCount = 2;
            }
            byte[] byteArray = ByteTools.floatToByteArray(Float.valueOf(value));
            for (int i = 0; i < addrCount; i++) {
                short encodValue = 0;
                if (StringUtils.equalsIgnoreCase("BIG", wordOrder)) {
                    int index = ((i + (byteArray.length / 2 - addrCount)) * 2);
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                } else {
                    int index = (byteArray.length / 2 - 1 - i) * 2;
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                }
                int addr = Integer.valueOf(startAddr).intValue() + i;
                next.put(String.valueOf(addr), encodValue);
            }
        }
    },
    LONG("Long") {
        @Override
        public Object getDecodeValue(String wordOrder, String byteOrder, String valueForamt, String... values) throws Exception {
            EPropertyFormat propertyFormat = EPropertyFormat.valueOf(valueForamt);
            // Word selection matches DOUBLE, so values past the fourth, and a third value, are
            // ignored.
            if (values != null && values.length >= 4) {
                return StringUtils.equalsIgnoreCase("BIG", wordOrder) ? NumberTools.toLong(values[0], values[1], values[2], values[3], propertyFormat.getRadix())
                                                                      : NumberTools.toLong(values[3], values[2], values[1], values[0], propertyFormat.getRadix());
            } else if (values != null && values.length >= 2) {
                return StringUtils.equalsIgnoreCase("BIG", wordOrder) ? NumberTools.toLong(String.valueOf(0), String.valueOf(0), values[0], values[1], propertyFormat.getRadix())
                                                                      : NumberTools.toLong(String.valueOf(0), String.valueOf(0), values[1], values[0], propertyFormat.getRadix());
            } else if (values != null && values.length == 1) {
                return NumberTools.toLong(String.valueOf(0), String.valueOf(0), String.valueOf(0), values[0], propertyFormat.getRadix());
            }
            return null;
        }

        @Override
        public void getEncodingValues(String value, String startAddr, int addrCount, String wordOrder, String byteOrder, Map<String, Object> next) {
            if (addrCount > 4) {
                addrCount = 4;
            }
            // Longs.toByteArray is big-endian. With addrCount 2 both orders take bytes 4-7 (the low
            // half); other orders write the words low first.
            byte[] byteArray = Longs.toByteArray(Long.valueOf(value));
            // Long.valueOf takes decimal integer text only, so "1.5" throws NumberFormatException.
            for (int i = 0; i < addrCount; i++) {
                short encodValue = 0;
                if (StringUtils.equalsIgnoreCase("BIG", wordOrder)) {
                    int index = ((i + (byteArray.length / 2 - addrCount)) * 2);
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                } else {
                    int index = (byteArray.length / 2 - 1 - i) * 2;
                    encodValue = ByteTools.toShort(byteArray[index], byteArray[index + 1]);
                }
                int addr = Integer.valueOf(startAddr).intValue() + i;
                next.put(String.valueOf(addr), encodValue);
            }
        }
    };

    /**
     * Mutable via setName, which changes what getPropertyType matches for every user of the
     * constant.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    EPropertyConvertType(String name) {
        this.name = name;
    }

    public static EPropertyConvertType getPropertyType(String name) {
        // Matches case-insensitively like the Modbus lookup, but an unknown or null name returns
        // null instead of a fallback constant, so callers must check the result.
        return Arrays.stream(values()).filter(p -> StringUtils.equalsIgnoreCase(name, p.getName())).findAny().orElse(null);
    }

    /**
     * Every constant implements both abstract methods. For null or no values the numeric decoders
     * return null, while STRING and ASCII_STRING return an empty string.
     */
    public abstract Object getDecodeValue(String wordOrder, String byteOrder, String valueForamt, String... values) throws Exception;

    /**
     * next is the output: each call adds entries keyed by register address and returns nothing.
     */
    public abstract void getEncodingValues(String value, String startAddr, int addrCount, String wordOrder, String byteOrder, Map<String, Object> next);
}
