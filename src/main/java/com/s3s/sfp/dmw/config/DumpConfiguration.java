/*
 * Default Configurable for @EnableDMW; it supplies no handlers and returns a new empty mutable
 * list on each call.
 */
package com.s3s.sfp.dmw.config;

import com.s3s.sfp.dmw.Configurable;
import com.s3s.sfp.dmw.handler.IHandler;

import java.util.ArrayList;
import java.util.List;

public class DumpConfiguration implements Configurable {

    @Override
    public List<IHandler<?>> config() {

        return new ArrayList<IHandler<?>>();
    }

}
