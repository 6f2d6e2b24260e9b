/*
 * Base for in-memory caches built from an injected service. Instances register themselves after
 * injection, but only when memory loading is enabled. The static reload methods then call load on
 * registered instances: all of them in registration order, or one chosen by its concrete class.
 */
package com.s3s.sfp.manager.memory;

import com.s3s.sfp.settings.accessor.PropertiesPreAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class IMemory<T> {

    private static List<IMemory<?>> utilList = new ArrayList<>();
    private static Map<Class<?>, IMemory<?>> utils = new HashMap<>();


    private T service;
    private PropertiesPreAccessor propertiesPreAccessor;

    public static void reload() {
        utilList.forEach(item -> item.load());
    }

    public static void reload(Class<?> className) {
        // The class must be registered; otherwise get returns null and this call throws a
        // NullPointerException.
        utils.get(className).load();
    }

    @PostConstruct
    public void register() {
        if (propertiesPreAccessor.isMemoryLoad()) {
            utilList.add(this);
            utils.put(this.getClass(), this);
        }
    }

    public abstract void load();

    public static IMemory<?> getUtils(Class<?> className) {
        return utils.get(className);
    }

    public T getService() {
        return service;
    }

    @Autowired
    public void setService(T service) {
        this.service = service;
    }

    @Autowired
    public void setPropertiesPreAccessor(PropertiesPreAccessor propertiesPreAccessor) {
        this.propertiesPreAccessor = propertiesPreAccessor;
    }
}
