package com.s3s.sfp.dmw.handler;

import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;
import com.s3s.sfp.dmw.converter.ICommonConvertor;
import com.s3s.sfp.dmw.converter.IConvertor;
import com.s3s.sfp.dmw.converter.IDeviceConvertor;
import com.s3s.sfp.dmw.event.ConnectionEvent;
import com.s3s.sfp.dmw.event.InterfaceHistoryEvent;
import com.s3s.sfp.dmw.exception.NotConnectionException;
import com.s3s.sfp.dmw.message.MessageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.context.WebApplicationContext;

/**
 * DMW 주요 동작 Handler(통신 시스템 별)
 *
 * @param <T> raw data type(byte[], String, Object)
 */
public abstract class IHandler<T> {
    private final static Logger log = LoggerFactory.getLogger(IHandler.class);

    /**
     * Wait in milliseconds after any N status and when no system is configured.
     */
    private final static int retryTime = 15000;

    private DMWSystem system;
    private ApplicationEventPublisher eventPublisher;

    private WebApplicationContext ctx;

    /**
     * true from construction; stop sets it false and the start loop ends after the current
     * readData.
     */
    private volatile boolean started = true;

    /* raw data -> map data Convertor, list */
    private List<Class<? extends IConvertor<T>>> beforeConvertors;
    private List<ICommonConvertor<T>> convertors = new ArrayList<>();

    /* map data -> Device. 2-depth map (item type + item) */
    private MultiValueMap<String, IDeviceConvertor<T>> deviceConvertors = new LinkedMultiValueMap<>();

    /* prev raw data */
    private Map<String, T> prevData;
    /* prev Device, Device Data */
    private Map<String, DMWDevice> prevDevice = new HashMap<>();

    /**
     * Counts failed reopen attempts; a successful run resets it to 0.
     */
    private AtomicInteger connectionRetryCnt = new AtomicInteger();
    private int connectionMinimumRetry = 0;

    /**
     * <code>Vendor</code> 초기화
     */
    public abstract void initialize();

    /**
     * 개별 패킷 처리
     * @throws Exception
     */
    public abstract void run() throws Exception;

    /* beforeConvertor 등록 */
    public abstract void registConvertor();

    /**
     * 커넥션 연결. 하위 핸들러에서 재정의
     * @throws Exception
     */
    public void open() throws Exception {}

    /**
     * 커넥션 종료. 하위 핸들러에서 재정의
     * @throws Exception
     */
    public void close() throws Exception {}

    /**
     * 동작여부가 Y이고 재시도 횟수가 최소 재시도 횟수 이상일 경우<br>
     * <code>connectionRetryCnt</code>를 0으로 만들고 커넥션 연결을 시도한다.<br>
     * @param runYn
     * @throws Exception
     */
    private void open(String runYn) throws Exception {
        if(StringUtils.equalsIgnoreCase("Y", runYn)){
            // getAndIncrement compares the value before counting. With a minimum of 3, the counts
            // 0, 1 and 2 skip, and the fourth failure reopens and resets to 0. With a minimum of
            // 0, every failure reopens.
            if(connectionMinimumRetry <= connectionRetryCnt.getAndIncrement()){
                connectionRetryCnt.set(0);
                open();
            }
        }
    }

    /**
     * 커넥션 종료 여부. 하위 핸들러에서 재정의
     */
    public boolean isClosed() {
        return false;
    }

    /**
     * DMW핸들러 사용하기 위한 시작점.<br>
     * 컨버터 등록 및 로드, 핸들러 초기화 후 중지될 때까지 데이터 수신 반복<br>
     */
    public  void start() {

        // addConvertor(Class) creates the list, so registration runs only on the first start that
        // registers something.
        if(beforeConvertors == null){
            registConvertor();
        }

        // bean 로드 커넥터
        loadConvertor();

        // 장비별 초기화
        initialize();

        // Each pass sleeps inside readData, so the loop is paced by gatheringCycle or retryTime.
        while(started) {

            readData();

        }
    }

    /**
     * 각 게이트웨이의 통신 포트 수신 메소드<br>
     * 해당 메소드는 커넥션의 결과 값이 <code>isClosed</code>일 경우 체크하며<br>
     * <code>open</code>을 호출한다.<br>
     */
    protected void readData() {

        try {
            // Goes straight to the catch, which sends status N and then tries open.
            if(isClosed()) throw new NotConnectionException("해당 시스템에 연결되지 않았습니다.");

            DMWSystem system = getSystem();
            if(system != null) {
                if (StringUtils.equalsIgnoreCase("Y", system.getRunYn())) {
                    // 장치별 구현체 실행
                    run();

                    // Status Y is published only when the previous flag was not Y.
                    connectionRetryCnt.set(0);
                    updateConnection();
                } else {
                    // eventStatus with N already sleeps retryTime, so this pass waits 15000 ms
                    // plus gatheringCycle.
                    eventStatus("N", "해당 시스템의 동작여부가 중지로 되어 있습니다.");
                }
                Thread.sleep(system.getGatheringCycle().intValue());

            }else {
                eventStatus("N", "DMW에 해당 시스템의 설정정보 존재하지 않습니다.");
                Thread.sleep(retryTime);
            }

        } catch (Exception e) {
            try {
                log.error(e.getMessage(), e);
                // eventStatus sleeps 15000 ms before the reopen attempt below.
                eventStatus("N", String.format(" DMW exception : %s \n%s", getSystem(), e.getMessage()));
                open(this.system.getRunYn());
            } catch (Exception e1) {
                log.error(String.valueOf(getSystem()), e1);
            }
        }
    }

    /**
     * 연결 상태를 Y로 설정
     */
    public void updateConnection() {
        eventStatus("Y", "");
    }

    /**
     * 연결 상태 설정 및 변경 이벤트 발행
     */
    public void eventStatus(String connectYn, String message) {

        // The old flag is compared before it is overwritten, so a repeated status publishes
        // nothing; connectYn must not be null.
        if(system != null) {
            // 연결 상태 변경 시 이벤트 발행
            if(eventPublisher != null && !connectYn.equals(system.getConnectYn()))
                eventPublisher.publishEvent(ConnectionEvent.builder()
                        .systemId(getSystem().getSystemId())
                        .connectYn(connectYn)
                        .build());

            // 발행 후 연결 Y/N 설정
            system.setConnectYn(connectYn);
        }

        // 연결 실패 시 대기
        if("N".equals(connectYn)) {
            // Any N status blocks the calling thread for retryTime, even when the flag did not
            // change.
            try {
                log.info(message);
                Thread.sleep(retryTime);
            } catch (InterruptedException e) {
                log.error(e.getMessage(), e);
            }
        }

    }

    /**
     * DMWHander Stop 기능
     */
    public void stop() throws Exception {
        this.started = false;
    }

    /**
     * convertor 초기화
     */
    public void clearConvertor() {
        convertors.clear();
    }

    /**
     * 컨버터 클래스 등록 <br>
     * 로드 시 bean 또는 신규 인스턴스로 생성
     * @param clazz
     */
    public <C extends IConvertor<T>> void addConvertor(Class<C> clazz) {
        // Once this list exists, start no longer calls registConvertor.
        if(beforeConvertors == null){
            beforeConvertors = new ArrayList<>();
        }
        beforeConvertors.add(clazz);
    }

    /**
     * 커스텀하게 생성된 convetor add
     * @param convertor map data -> map data
     */
    public void addConvertor(ICommonConvertor<T> convertor) {
        // Takes the system at add time; a later setSystem does not reach this convertor.
        convertor.setSystem(getSystem());
        convertors.add(convertor);
    }

    /**
     * 커스텀하게 생성된 convetor add
     * @param convertor map mapdata -> Dmw Convertor
     */
    public void addConvertor(IDeviceConvertor<T> convertor) {
        convertor.setSystem(getSystem());
        // Several convertors can share one device type; they run in insertion order.
        deviceConvertors.add(convertor.getDeviceType(), convertor);
    }

    /**
     * bean을 통한 convetor 로드 <br>
     * bean이 없을 경우 인스턴스 생성
     */
    private void loadConvertor() {

        if(beforeConvertors != null) {
            for (Class<? extends IConvertor<T>> clazz : beforeConvertors) {

                IConvertor convertor = null;
                try {
                    // Any bean lookup failure falls back to the no-arg constructor.
                    convertor = ctx.getBean(clazz);
                } catch (Exception ex) {
                    try {
                        convertor = clazz.newInstance();
                        log.info("컨버터 생성 등록(not bean) : " + clazz.getName());
                    } catch (InstantiationException | IllegalAccessException ex2) {
                        log.error("컨버터 로드 실패", ex2);
                    }
                }
                convertor.setSystem(getSystem());

                // A class that implements both interfaces goes only to the common list; one that
                // implements neither is dropped.
                if(convertor instanceof ICommonConvertor){
                    convertors.add((ICommonConvertor) convertor);
                }else if(convertor instanceof IDeviceConvertor){
                    IDeviceConvertor<T> device = (IDeviceConvertor<T>) convertor;
                    deviceConvertors.add(device.getDeviceType(), device);
                }
            }
        }

    }

    /**
     * DMW 메시지 데이터 인코딩<br>
     * 각 벤더별 로직에 따른 장치 생성<br>
     * @param org
     * @return List<DMWDevice> Vaildate 장치 목록
     */
    public List<DMWDevice> encode(Map<String, T> org) {
        // All common convertors append to the same list, in registration order.
        List<DMWDevice> dest = new ArrayList<>();
        // beforeConverting
        convertors.stream().forEach(c -> c.decode(system, org, dest));
        return dest;
    }

    /**
     * 이전 디바이스 데이터 set
     * @param deviceId
     * @param next
     * @return 이전 디바이스
     */
    public DMWDevice getDevice(String deviceId, DMWDevice next) {
        // Stores next as the new baseline and returns the one it replaces, or null the first time.
        return prevDevice.put(deviceId, next);
    }

    /**
     * 데이터 맵 비교<br>
     * 데이터 변경 판단 로직을 위한 메소드(DebouncingData)<br>
     * @param next 신규 데이터
     * @return boolean 데이터 변경 유무
     */
    public boolean isChange(Map<String, T> next) {
        // The first call (prevData null) always counts as a change; prevData is replaced even when
        // nothing changed.
        boolean result = ! next.equals(getPrevData());
        prevData = next;

        return result;
    }


    /**
     * 장치 디바운싱 확인<br>
     * 장치 데이터 변경 판단 로직을 위한 메소드(isDeviceDebouncing)<br>
     * @param next 저장된 데이터
     * @return boolean 데이터 변경 유무
     */
    public boolean isChange(DMWDevice next) {
        DMWDevice prev = getDevice(next.getDeviceId(), next);
        if(prev == null) return true;
        // The first device seen with a given id always counts as changed.
        return ! next.getData().equals(prev.getData());
    }

    /**
     * 원본 데이터로 장치 생성 후 전달
     * @param orig 원본 데이터
     */
    public void fireEvent(String target, Object orig){
        // The default function runs MessageManager.execute immediately, with no change check.
        fireEvent(target, orig , (d, fn) -> fn.get());
    }

    /**
     * 원본 데이터로 장치 생성 후 전달
     * Device 단위 전달 fn 전송시 MessageBus broadcast
     *
     * @param orig 원본 데이터
     * @param fn Lambda MessgeBus Execution(broadcast) 함수, sync
     */
    public void fireEvent(String target, Object orig, IDMWFunction fn){
        // This path skips both debounce checks.
        DMWDevice device = DMWDevice.of(system);
        device.setType(target);
        device.setOData(orig);
        fn.apply(device, () -> MessageManager.execute(device));
    }

    /**
     * Only maps that differ from the previous one produce devices. Devices with empty data are
     * filtered out before isChange, so they do not replace the stored device.
     */
    public void fireEvent(Map<String, T> orig) {
        fireEvent(orig , (d, fn) -> fn.get());
    }


    /**
     * 데이터 매핑. 네트워크의 경우 byte[] -> map
     * Device 단위 전달 fn 전송시 MessageBus broadcast
     *
     * @param next 원본 데이터
     * @param fn Lambda MessgeBus Execution(broadcast) 함수, sync
     */
    public void fireEvent(Map<String, T> next, IDMWFunction fn) {
        // 데이터 변경 조건
        if(isChange(next)) {
            // beforeEvent, DMWDevice encoding
            List<DMWDevice> dest = encode(next);

            // device type grouping
            Map<String, Map<String, DMWDevice>> groupDest = dest.stream()
                    .collect(Collectors.groupingBy(DMWDevice::getType, Collectors.toMap(DMWDevice::getDeviceId, Function.identity())));

            // DeviceConvertor Execution, data variation
            deviceConvertors.forEach((deviceType, cs) -> {
                // Two devices of one type with the same deviceId make toMap throw. Types with no
                // encoded devices get an empty map that device convertors can fill.
                if(groupDest.containsKey(deviceType)){
                    // property, item list formatting
                    cs.forEach(c -> c.decode(next, groupDest.get(deviceType)));
                }else{
                    // formating
                    cs.forEach(c -> c.decode(next, groupDest.computeIfAbsent(deviceType, k -> new HashMap<>())));
                }
            });

            // device debouncing, event 전송
            groupDest.values().forEach(m -> m.values().stream()
                    .filter(d -> ! d.getData().isEmpty() && isChange(d))
                    .forEach(d -> fn.apply(d, () -> MessageManager.execute(d))));
        }
    }

    /**
     * Rest API 사용이력 Event DTO
     * @param event
     */
    public void updateInterfaceHistory(InterfaceHistoryEvent event) {
        // History is dropped when no publisher has been injected.
        if(eventPublisher != null)
            eventPublisher.publishEvent(event);
    }

    /**
     * Rest API 사용이력 Event DTO
     */
    public String updateInterfaceHistory(String seq, String reqSystem, String resSystem, String cmd, Object reqData, Object resData) {

        InterfaceHistoryEvent dto = new InterfaceHistoryEvent();
        try {
            dto.setInterfaceSeq(seq);
            dto.setRequestId(reqSystem);
            dto.setResponseId(resSystem);
            dto.setRequestData(reqData == null ? null : reqData.toString());
            dto.setResponseData(resData == null ? null : resData.toString());
            // A failure here is only logged; the given seq is still returned.
            dto.setSystemId(getSystem().getSystemId());
            dto.setInterfaceCommand(cmd);
            updateInterfaceHistory(dto);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return dto.getInterfaceSeq();
    }

    /**
     * Rest API 사용이력 Event DTO
     * @param reqSystem
     * @param resSystem
     * @param cmd
     * @param reqData
     * @param resData
     * @return interfaceSeq
     */
    public String updateInterfaceHistory(String reqSystem, String resSystem, String cmd, Object reqData, Object resData) {
        // The sequence is null, so this overload returns null.
        return updateInterfaceHistory(null, reqSystem, resSystem, cmd, reqData, resData);
    }

    public IHandler<T> setSystem(final DMWSystem system) {
        this.system = system;
        return this;
    }

    public DMWSystem getSystem() {
        return system;
    }

    public ApplicationEventPublisher getEventPublisher() {
        return eventPublisher;
    }

    @Autowired
    public void setEventPublisher(final ApplicationEventPublisher eventPublisher) {
        this.eventPublisher = eventPublisher;
    }

    @Autowired
    public void setCtx(final WebApplicationContext ctx) {
        this.ctx = ctx;
    }

    public boolean isStarted() {
        return started;
    }

    public Map<String, T> getPrevData() {
        return prevData;
    }

    public void setPrevData(final Map<String, T> prevData) {
        this.prevData = prevData;
    }

    public void setConnectionMinimumRetry(final int connectionMinimumRetry) {
        this.connectionMinimumRetry = connectionMinimumRetry;
    }
}
