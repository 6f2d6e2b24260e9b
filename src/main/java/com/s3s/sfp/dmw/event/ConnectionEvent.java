/*
 * Carries a system id and its Y/N connection state, published when that state changes.
 */
package com.s3s.sfp.dmw.event;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class ConnectionEvent {

    private String systemId;
    private String connectYn;

    ConnectionEvent(final String systemId, final String connectYn) {
        this.systemId = systemId;
        this.connectYn = connectYn;
    }

}
