/*
 * Lets implementers report, through isRunable, whether they are allowed to run.
 */
package com.s3s.sfp.manager.task;

public interface ITask {
    boolean isRunable();
}
