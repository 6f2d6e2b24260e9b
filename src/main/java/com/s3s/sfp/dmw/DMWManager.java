/*
 * Holds the device handlers and runs their life cycle from Spring context events. Handlers collect
 * in one list from injected beans, from a Configurable via initialize, or through addHadler; on
 * refresh each gets the web context and event publisher and is started on the shared executor, and
 * on close each is stopped.
 */
package com.s3s.sfp.dmw;

import com.s3s.sfp.dmw.handler.IHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.task.TaskExecutor;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.web.context.WebApplicationContext;

public class DMWManager {
    private final static Logger log = LoggerFactory.getLogger(DMWManager.class);

    /**
     * Static, so every DMWManager shares one executor and each constructor that sets it replaces
     * the one any earlier instance installed.
     */
    private static TaskExecutor taskExecutor;
    private Configurable configuration;
    private List<IHandler<?>> hadlers;
    private WebApplicationContext ctx;
    private ApplicationEventPublisher eventPublisher;

    public DMWManager() {
        ThreadPoolTaskExecutor taskExecutor = new ThreadPoolTaskExecutor();
        // Threads beyond the 10 core ones are only added once the 10-slot queue is full, so with
        // 30 threads busy and 10 queued the next task is rejected.
        taskExecutor.setCorePoolSize(10);
        taskExecutor.setMaxPoolSize(30);
        taskExecutor.setQueueCapacity(10);
        taskExecutor.setThreadNamePrefix("DMW-Thread-");
        taskExecutor.initialize();
        DMWManager.taskExecutor = taskExecutor;
    }

    public DMWManager(Configurable configuration) {
        this();
        this.configuration = configuration;
    }

    /**
     * Skips the no-arg constructor, so no pool is built and the given executor must be non-null
     * for start to work.
     */
    public DMWManager(TaskExecutor taskExecutor) {
        DMWManager.taskExecutor = taskExecutor;
    }

    public DMWManager(TaskExecutor taskExecutor, Configurable configuration) {
        DMWManager.taskExecutor = taskExecutor;
        this.configuration = configuration;
    }

    public static TaskExecutor getExecutor() {
        return taskExecutor;
    }

    @Autowired(required = false)
    public void setHadlers(List<IHandler<?>> hadlers) {
        // Appends rather than replaces, so injected handler beans and those from initialize end up
        // in one list; a null list throws from addAll.
        this.getHadlers().addAll(hadlers);
    }

    private List<IHandler<?>> getHadlers() {
        if (hadlers == null) hadlers = new ArrayList<>();
        return hadlers;
    }

    public void initialize() {
        // Requires a configuration to be set first; otherwise this throws NullPointerException.
        this.setHadlers(configuration.config());
    }

    @EventListener
    public void stop(ContextClosedEvent e) {
        log.info("DMWManager에서 handler 종료");
        // Each stop is caught separately, so one failure is logged and the rest still stop.
        if (hadlers != null)
            hadlers.stream().forEach(h -> {
                try {
                    h.stop();
                } catch (Exception ex) {
                    log.error("정지실패", ex);
                }
            });
    }

    /**
     * Runs once the context is ready, so the @EventListener methods that store connection state and
     * interface history already listen.
     */
    @EventListener
    public void start(ContextRefreshedEvent e) {
        // ctx and the publisher are injected before start is queued, so each handler sees them
        // when it runs; every refresh event received repeats this.
        if (hadlers != null)
            hadlers.stream().forEach(hadler -> {
                hadler.setCtx(ctx);
                hadler.setEventPublisher(eventPublisher);
                taskExecutor.execute(() -> hadler.start());
            });
    }

    public void addHadler(Class<? extends IHandler<?>> driver, DMWSystem system) throws InstantiationException, IllegalAccessException {
        this.getHadlers().add(driver.newInstance().setSystem(system));
    }

    public DMWManager addHadler(IHandler<?> hadler, DMWSystem system) throws InstantiationException, IllegalAccessException {
        this.getHadlers().add(hadler.setSystem(system));
        return this;
    }

    public Optional<IHandler<?>> getHadler(String systemId) {
        // Uses the field directly, so it throws if no handler was ever added; every handler must
        // have a system set.
        return hadlers.stream().filter(h -> systemId.equals(h.getSystem().getSystemId())).findFirst();
    }

    public <T extends IHandler<?>> Optional<T> getHadler(String systemId, Class<T> clazz) {
        // clazz only sets the return type; matching is by system id alone and the cast is
        // unchecked.
        return (Optional<T>) (Optional) hadlers.stream().filter(h -> systemId.equals(h.getSystem().getSystemId())).findFirst();
    }

    public Configurable getConfiguration() {
        return this.configuration;
    }

    public void setConfiguration(final Configurable configuration) {
        this.configuration = configuration;
    }

    @Autowired
    public DMWManager setCtx(WebApplicationContext ctx) {
        this.ctx = ctx;
        return this;
    }

    public ApplicationEventPublisher getEventPublisher() {
        return this.eventPublisher;
    }

    @Autowired
    public void setEventPublisher(final ApplicationEventPublisher eventPublisher) {
        this.eventPublisher = eventPublisher;
    }
}
