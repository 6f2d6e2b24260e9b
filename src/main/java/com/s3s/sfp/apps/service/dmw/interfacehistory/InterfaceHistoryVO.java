/*
 * Extends the history DTO with query inputs for the mapper queries and a display lookup for the
 * command name.
 */
package com.s3s.sfp.apps.service.dmw.interfacehistory;

import com.s3s.sfp.apps.service.dmw.interfacehistory.dto.InterfaceHistoryDTO;
import com.s3s.sfp.manager.memory.MemoryManager;

/**
 * 인터페이스 이력 VO
 *
 */
public class InterfaceHistoryVO extends InterfaceHistoryDTO {

    /**
     * Row limit for selectLastHistoryTOPVariable; getLastHistoryTOP1 sets it to 1.
     */
    private int topCount;
    private Integer diffSecond;

    /**
     * Resolves the command's display name through MemoryManager on every call instead of storing
     * it.
     */
    public String getInterfaceCommandNameCache(){
        return MemoryManager.getColumn("sys_code_slave","slave_name","interface_command",getInterfaceCommand());
    }

    public int getTopCount() {
        return this.topCount;
    }

    public Integer getDiffSecond() {
        return this.diffSecond;
    }

    public void setTopCount(final int topCount) {
        this.topCount = topCount;
    }

    public void setDiffSecond(final Integer diffSecond) {
        this.diffSecond = diffSecond;
    }
}
