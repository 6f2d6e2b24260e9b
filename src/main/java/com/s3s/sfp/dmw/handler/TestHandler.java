/*
 * Runs a handler against a fixed in-code system configuration, fires an empty map on each run and
 * registers the palletizing-robot convertor; main only prints a number.
 */
package com.s3s.sfp.dmw.handler;

import com.s3s.sfp.dmw.DMWSystem;
import com.s3s.sfp.dmw.converter.PalletizingRobotConvertor;

import java.util.HashMap;
import java.util.Map;

public class TestHandler extends IHandler<Object> {

    @Override
    public void initialize() {
        // The handler's system settings come entirely from this builder, with no external
        // configuration read.
        setSystem(
                DMWSystem.builder()
                        .systemId("1")
                        .gatheringCycle(1000)
                        .systemIp("203.0.113.10")
                        .runYn("Y")
                        .systemPort("8080")
                        .context("dgs3/gateway")
                        .protocolType("modbusTCP")
                        .build()
        );
    }

    @Override
    public void run() throws Exception {
        Map<String, Object> t = new HashMap<>();
        t.put("1", "1");
        // The event always carries an empty map.
        fireEvent(new HashMap<>());
    }



    @Override
    public void registConvertor() {

        addConvertor(PalletizingRobotConvertor.class);
    }

    public static void main(String[] args) {
        new TestHandler().test(1);
    }

    public <T extends Number> void test(T t){
        System.out.println(t);
    }
}
