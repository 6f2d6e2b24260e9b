/*
 * Holds two REPORT listeners, "robot" and "palletizingRobot", and each one only logs the message
 * map it receives. They differ in what is injected as the second parameter: the device identifier
 * string or the whole device object.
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
public class ModbusCommand {
    private static final Logger logger = LoggerFactory.getLogger(ModbusCommand.class);

    /**
     * Receives just the device identifier through DEVICE_ID, and only the message map is written
     * to the log.
     */
    @MessageListener("robot")
    @Async
    public void robot(
            @MessageParam(EParamType.MESSAGE) Map<String, String> vo,
            @MessageParam(EParamType.DEVICE_ID) String id
    ) {
        logger.info("robot modbus tcp - " + vo.toString());
    }

    /**
     * Gets the full DMWDevice but logs only the message map.
     */
    @MessageListener("palletizingRobot")
    @Async
    public void palletizingRobot(
            @MessageParam(EParamType.MESSAGE) Map<String, String> vo,
            @MessageParam(EParamType.DEVICE) DMWDevice device
    ) {
        logger.info("palletizingRobot modbus tcop - " + vo.toString());

    }
}
