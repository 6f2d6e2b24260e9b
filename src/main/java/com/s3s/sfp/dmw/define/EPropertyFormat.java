/*
 * Supplies, for each number format, the radix for register values and a formatter that turns an
 * address into a key.
 */
package com.s3s.sfp.dmw.define;

import com.s3s.sfp.SfpConst;

import java.util.function.Function;
import java.util.function.Supplier;

public enum EPropertyFormat {
    /**
     * HEX keys are zero-padded to four lowercase digits, so 255 gives "00ff", while DECIMAL gives
     * plain "255".
     */
    HEX(() -> SfpConst.HEX_RADIX, addr -> String.format("%04x", addr)),
    DECIMAL(() -> SfpConst.DECIMAL_RADIX, addr -> String.format("%d", addr));


    private Supplier<Integer> radix;
    private Function<Integer, String> key;

    EPropertyFormat(Supplier<Integer> radix, Function<Integer, String> key) {
        this.radix = radix;
        this.key = key;
    }

    public int getRadix() {
        return radix.get().intValue();
    }

    public String getKey(int addr) {
        return key.apply(addr);
    }
}
