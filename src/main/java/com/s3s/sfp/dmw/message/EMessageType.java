/*
 * Kinds of message a component handles; components default to RESPONSE.
 */
package com.s3s.sfp.dmw.message;

public enum EMessageType {
    RESPONSE, REQUEST, REPORT, SYSTEMREQUEST
}
