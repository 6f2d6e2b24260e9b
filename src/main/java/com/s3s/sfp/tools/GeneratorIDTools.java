/*
 * Builds ids from a prefix, the current time to the millisecond, and a process-wide four-digit
 * counter.
 */
package com.s3s.sfp.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 키 생성 도구: prefix + yyyyMMddHHmmssSSS + 4자리 순번
 */
public class GeneratorIDTools {

    private static final AtomicInteger sequence = new AtomicInteger();

    public static String getId(String prefix) {
        // floorMod keeps the counter suffix within 0000–9999 even after the AtomicInteger wraps to
        // negative, so ids made in the same millisecond differ unless 10000 are made in that
        // millisecond.
        return String.format("%s%s%04d", prefix, new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()), Math.floorMod(sequence.getAndIncrement(), 10000));
    }
}
