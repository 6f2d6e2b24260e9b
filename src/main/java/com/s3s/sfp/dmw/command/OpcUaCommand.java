/*
 * Logs REPORT messages routed under the listener name "conveyor", writing both the message map and
 * the source device.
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

@MessageComponent(messageType = EMessageType.REPORT)
public class OpcUaCommand {
    private static final Logger logger = LoggerFactory.getLogger(OpcUaCommand.class);

    @MessageListener("conveyor")
    public void conveyor(
            @MessageParam(EParamType.MESSAGE) Map<String, String> vo,
            @MessageParam(EParamType.DEVICE) DMWDevice device

    ) {
        logger.info("conveyor opcua tcp - " + vo.toString());
        logger.info("conveyor opcua tcp - " + device.toString());
    }
}
