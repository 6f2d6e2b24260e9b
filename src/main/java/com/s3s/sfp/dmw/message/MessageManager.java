/*
 * Routes device messages to annotated Spring bean methods. initialize scans beans marked
 * @MessageComponent and records every public @MessageListener method under the listener's value in
 * a static multi-map. execute later looks up the device type in that map and invokes each recorded
 * method, building its arguments from @MessageParam. The context must be injected through
 * setContext before initialize or execute run, and initialize must run before any lookup can find
 * listeners.
 */
package com.s3s.sfp.dmw.message;

import com.microsoft.sqlserver.jdbc.StringUtils;
import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.message.annotation.MessageComponent;
import com.s3s.sfp.dmw.message.annotation.MessageListener;
import com.s3s.sfp.dmw.message.annotation.MessageParam;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.context.WebApplicationContext;

/**
 * 메시지 관리
 */
@Component
public class MessageManager {

    private final static Logger log = LoggerFactory.getLogger(MessageManager.class );
    /**
     * Static so the static execute methods can reach beans; set by setContext.
     */
    private static WebApplicationContext ctx;
    
    /**
     * 의존성 주입
     * @param ctx WebApplicationContext
     */
    @Autowired
    public void setContext(WebApplicationContext ctx) {
        MessageManager.ctx = ctx;
    }

    /** 초기화 */
    public void initialize() {

        final Map<String, Object> map = ctx.getBeansWithAnnotation(MessageComponent.class);
        for (final Object bean : map.values()) {
            // Proxies are unwrapped so that @MessageComponent is read from the target class rather
            // than from the proxy class.
            final Class<?> clazz = AopUtils.isAopProxy(bean) ? AopUtils.getTargetClass(bean) : bean.getClass();
            final MessageComponent messageComponent = clazz.getAnnotation(MessageComponent.class);
            final EMessageType messageType = messageComponent.messageType();
            addMessageCommand(clazz, messageComponent, messageType);
        }
    }

    /**
     * 메세지 커맨드 추가
     * @param clazz 빈 클래스
     * @param messageComponent MessageComponent
     * @param messageType EMessageType
     */
    private void addMessageCommand(Class<?> clazz, MessageComponent messageComponent, EMessageType messageType) {
        
        // getMethods returns public methods only, inherited ones included, so non-public listeners
        // are never registered.
        final Method[] methods = clazz.getMethods();
        for (final Method method : methods) {

            final MessageListener antt = method.getAnnotation(MessageListener.class);
            final Async async = method.getAnnotation(Async.class);
            if (antt != null) {
                final Message messageVO = new Message();
                messageVO.setBean(clazz);
                messageVO.setMethod(method.getName());
                messageVO.setResponse(antt.isResponse());
                messageVO.setAsync(async != null);
                messageVO.setMessageType(messageType);
                messageVO.setParams(method.getParameterTypes());
                messageVO.setAnnotations(method.getParameterAnnotations());
                // Several methods may share one listener value; each is appended, and the message
                // type recorded last for that value wins.
                addMessage(antt, messageVO);
                messageTypes.put(antt.value(), messageType);
            }
        }
    }

    /** 메세지 맵 */
    private static MultiValueMap<String, Message> excutes = new LinkedMultiValueMap<>();
  
    /**
     * 메세지 추가
     * @param antt MessageListener
     * @param messageVO Message
     */
    private void addMessage(MessageListener antt, Message messageVO) {
        excutes.add(antt.value(), messageVO);
    }

    /**
     * 메세지 list 조회
     * @param cmd 어노테이션 값
     * @return 메세지 list
     */
    public static List<Message> getMessageList(String cmd){
        if(excutes.containsKey(cmd)){
            return excutes.get(cmd);
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * 디바이스 타입에 등록된 메세지 실행
     * @param device DMWDevice
     * @return Object
     */
    public static Object execute(DMWDevice device) {
        // Listeners for the device type run in registration order, and a null return keeps the
        // previous result. For example, returns "a", null, "b" give "b". A listener that throws is
        // logged and the rest still run; with no listeners the result is null.
        Object result = null;
        final List<Message> list = getMessageList(device.getType());
        if (!list.isEmpty()) {
            for (final Message vo : list) {
                try {
                    final Object tmp = execute(device, vo);
                    result = tmp == null ? result : tmp;
                } catch (Exception e) {
                    log.error("메세지 매니져 실행 실패 : " + vo, e);
                }
            }
        }
        return result;
    }

    /**
     * 메세지 실행
     * @param dmw DMWDevice
     * @param vo Message
     * @return Object
     * @throws Exception throws
     */
    public static Object execute(DMWDevice dmw, Message vo) throws Exception {
        // A device with no type yields null without invoking anything.
        if (StringUtils.isEmpty(dmw.getType())) {
            return null;
        }
        final Object bean = ctx.getBean(vo.getBean());
        final List<Object> list = new ArrayList<>();
        final int len = vo.getParams().length;
        for (int i = 0; i < len; i++) {
            // Only parameters carrying exactly one annotation get an argument, and that annotation
            // must be @MessageParam or the cast throws. Parameters with no annotation or with
            // several are left out of the argument list.
            if (vo.getAnnotations()[i].length == 1) {
                final MessageParam att = (MessageParam) vo.getAnnotations()[i][0];
                list.add(att == null ? null : att.value().getValue(dmw, vo.getParams()[i]));
            }
        }
        // The method is found on the bean by its name and the runtime types of the built
        // arguments, and its return value is passed back.
        return MethodUtils.invokeMethod(bean, vo.getMethod(), list.toArray());
    }
    
    /** 메세지 타입 */
    private static Map<String, EMessageType> messageTypes = new HashMap<>();

    /**
     * 메시지 타입
     * @param val 키값
     * @return 메시지 타입
     */
    public static EMessageType getMessageType(String val) {
        return messageTypes.get(val);
    }
}
