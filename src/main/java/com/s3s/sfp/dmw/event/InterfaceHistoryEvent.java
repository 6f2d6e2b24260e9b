/*
 * Mutable record of one interface call: command, request and response ids and payloads, system,
 * success flag and timestamps, each held as a string.
 */
package com.s3s.sfp.dmw.event;

import lombok.Getter;
import lombok.Setter;

/**
 * 인터페이스 사용이력 Event DTO
 */
@Getter
@Setter
public class InterfaceHistoryEvent {

    private String interfaceSeq;
    private String interfaceCommand;

    private String jobId;

    private String requestId;
    private String requestData;

    private String responseId;
    private String responseData;

    private String systemId;
    private String systemType;

    private String successYn;
    private String attr;

    private String regDt;
    private String modDt;

}
