/*
 * Callback given a device and a supplier that runs its dispatch.
 */
package com.s3s.sfp.dmw.handler;

import com.s3s.sfp.dmw.DMWDevice;

import java.util.function.Supplier;

@FunctionalInterface
public interface IDMWFunction {

    void apply(DMWDevice device, Supplier<Object> fn);
}
