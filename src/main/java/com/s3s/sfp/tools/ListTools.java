/*
 * Collection helpers in which null counts as empty, so callers can skip null checks.
 */
package com.s3s.sfp.tools;

import java.util.Collection;
import java.util.List;

/**
 * List 도구 (null 안전)
 */
public class ListTools {

    public static boolean isNullOrEmpty(Collection<?> l) {
        return l == null || l.isEmpty();
    }

    public static int getSize(Collection<?> l) {
        return l == null ? 0 : l.size();
    }

    public static <T> T getFirst(List<T> l) {
        // Returns null both for an empty list and for a list whose first element is null, so the
        // two cases look the same to the caller.
        return isNullOrEmpty(l) ? null : l.get(0);
    }
}
