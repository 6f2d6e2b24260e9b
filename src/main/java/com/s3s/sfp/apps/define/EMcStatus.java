/*
 * Maps raw machine status codes to the SummaryDailyDTO counter that accumulates their duration.
 * Each constant holds the codes it covers and a BiConsumer that calls the matching add…Second
 * method. statusOf resolves a code or a name to a constant, and setSecond then adds seconds to the
 * given daily summary.
 */
package com.s3s.sfp.apps.define;

import com.s3s.sfp.apps.service.oee.summarydaily.SummaryDailyVO;
import com.s3s.sfp.apps.service.oee.summarydaily.dto.SummaryDailyDTO;

import java.util.function.BiConsumer;

public enum EMcStatus {
    OFF(((c, val) -> c.addOffSecond(val)), 0),
    AUTO(((c, val) -> c.addAutoSecond(val)), 1),
    ALARM(((c, val) -> c.addAlarmSecond(val)), 2),
    IDLE(((c, val) -> c.addIdleSecond(val)), 3),
    SETUP(((c, val) -> c.addSetupSecond(val)), 4,5),
    /**
     * Has no codes, so statusOf(int) never returns it; unlike CodeDefine.Oee.Status, codes 6, 7
     * and 8 resolve to OFF here. Example: statusOf(5) returns SETUP.
     */
    DISCONNECT(((c, val) -> c.addDisconnectSecond(val)));

    private int[] codes;
    BiConsumer<SummaryDailyDTO, Integer> c;

    EMcStatus(BiConsumer<SummaryDailyDTO, Integer> c, int... codes) {
        this.c = c;
        this.codes = codes;
    }

    public int[] getCodes() { return codes; }

    public static EMcStatus statusOf(int code) {
        for(EMcStatus type : values()) {
            for(int cd : type.getCodes()) {
                if(cd == code) return type;
            }
        }

        return EMcStatus.OFF;
    }

    /**
     * valueOf is case-sensitive, so "auto" also falls back to DISCONNECT; a null name makes
     * valueOf throw NullPointerException, which this catch does not handle.
     */
    public static EMcStatus statusOf(String status) {
        EMcStatus e;
        try {
            e = valueOf(status);
        } catch (IllegalArgumentException ex) {
            // unknown status names fall back to DISCONNECT
            e = null;
        }
        return (e == null) ? DISCONNECT : e;
    }

    /**
     * The VO is passed where the consumer expects SummaryDailyDTO, so it is a subtype of it; for
     * example, SETUP.setSecond(vo, 30) calls addSetupSecond(30).
     */
    public void setSecond(SummaryDailyVO dto, int val) {
        c.accept(dto, val);
    }
}
