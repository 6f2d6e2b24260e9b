/*
 * Parses integers with a fallback value and rebuilds 32- and 64-bit values from 16-bit word
 * strings in a given radix, high word first. The float and double variants reinterpret those bits
 * as IEEE 754 values.
 */
package com.s3s.sfp.tools;

/**
 * 숫자 도구. toXxx 의 인자는 16bit 레지스터 word 문자열이며 첫 인자가 상위 word 이다.
 */
public class NumberTools {

    public static int parseInt(String s, int defaultValue) {
        try {
            // A null s throws NullPointerException, which the catch turns into defaultValue.
            // Surrounding spaces are trimmed, so " 42 " gives 42.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    private static long word(String w, int radix) {
        // Only the low 16 bits are kept, so "-1" in radix 10 becomes 0xFFFF and a value above
        // 0xFFFF loses its high bits.
        return Long.parseLong(w.trim(), radix) & 0xFFFF;
    }

    private static long words(int radix, String... w) {
        long v = 0;
        for (String s : w) {
            // Shifts the bits gathered so far up by 16 and ORs in the next word: "0001" then
            // "0002" in radix 16 gives 0x00010002, which is 65538.
            v = (v << 16) | word(s, radix);
        }
        return v;
    }

    public static int toInteger(String hi, String lo, int radix) {
        // The cast keeps the low 32 bits, so hi "FFFF" and lo "FFFF" give -1.
        return (int) words(radix, hi, lo);
    }

    public static float toFloat(String hi, String lo, int radix) {
        // Words "3F80" and "0000" in radix 16 form 0x3F800000, which is 1.0f.
        return Float.intBitsToFloat(toInteger(hi, lo, radix));
    }

    public static double toDouble(String w0, String w1, String w2, String w3, int radix) {
        return Double.longBitsToDouble(toLong(w0, w1, w2, w3, radix));
    }

    public static long toLong(String w0, String w1, String w2, String w3, int radix) {
        return words(radix, w0, w1, w2, w3);
    }
}
