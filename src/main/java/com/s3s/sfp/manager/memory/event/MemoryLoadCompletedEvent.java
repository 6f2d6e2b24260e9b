/*
 * Event object carrying one string value, set and read through a plain setter and getter.
 */
package com.s3s.sfp.manager.memory.event;

public class MemoryLoadCompletedEvent {
    private String test;

    public void setTest(String test){
        this.test = test;
    }
    public String getTest(){
        return test;
    }
}
