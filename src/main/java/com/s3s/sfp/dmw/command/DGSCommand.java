/*
 * Logs REPORT messages routed under the listener name "test", writing both the message map and the
 * device it came from.
 */
package com.s3s.sfp.dmw.command;

import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.message.EMessageType;
import com.s3s.sfp.dmw.message.EParamType;
import com.s3s.sfp.dmw.message.annotation.MessageComponent;
import com.s3s.sfp.dmw.message.annotation.MessageListener;
import com.s3s.sfp.dmw.message.annotation.MessageParam;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;

@MessageComponent(messageType = EMessageType.REPORT)
public class DGSCommand {
    private static final Logger logger = LoggerFactory.getLogger(DGSCommand.class);

    /**
     * With Spring async support enabled this runs on a task executor, so the sender does not wait
     * for it. Both parameters must be non-null, or the toString calls throw.
     */
    @MessageListener("test")
    @Async
    public void setMemoryShuttleStatusReport(
            @MessageParam(EParamType.MESSAGE) Map<String, String> vo,
            @MessageParam(EParamType.DEVICE) DMWDevice device

    ) {
        logger.info("sync ShuttleStatusReport - " + vo.toString());
        logger.info("sync Device - " + device.toString());
    }

}
