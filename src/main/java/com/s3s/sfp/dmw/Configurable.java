/*
 * Supplies the handler list that DMWManager.initialize registers.
 */
package com.s3s.sfp.dmw;

import com.s3s.sfp.dmw.handler.IHandler;

import java.util.List;

public interface Configurable {
    List<IHandler<?>> config();
}
