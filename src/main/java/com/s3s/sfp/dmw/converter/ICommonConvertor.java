/*
 * Base for convertors that decode a whole system's raw value map and append the resulting devices
 * to a list.
 */
package com.s3s.sfp.dmw.converter;

import com.s3s.sfp.dmw.DMWDevice;
import com.s3s.sfp.dmw.DMWSystem;

import java.util.List;
import java.util.Map;

public abstract class ICommonConvertor<T> extends IConvertor<T> {

    public abstract void decode(DMWSystem system, Map<String, T> orig, List<DMWDevice> dest);

}
