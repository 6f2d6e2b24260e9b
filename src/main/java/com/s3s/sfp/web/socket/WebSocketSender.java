/*
 * Pushes a DTO's toString text to subscribers of "/subscribe/" plus the given topic through the
 * injected messaging template, logging and swallowing any failure.
 */
package com.s3s.sfp.web.socket;

import com.s3s.sfp.service.common.CommonDTO;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.converter.StringMessageConverter;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class WebSocketSender {
    private static final Logger log = LoggerFactory.getLogger(WebSocketSender.class);
    private final SimpMessagingTemplate messagingTemplate;
    public <T extends CommonDTO> void send(String topic, T data){
        try {
            // Sets a string converter on the injected template on each call so the String payload
            // goes out as text; the setting stays on that template afterwards.
            messagingTemplate.setMessageConverter(new StringMessageConverter());
            messagingTemplate.convertAndSend("/subscribe/" + topic, data.toString());
        } catch (Exception ex){
            // A null data also lands here, since its toString call throws inside the try.
            log.error(ex.getMessage());
        }
    }
}
