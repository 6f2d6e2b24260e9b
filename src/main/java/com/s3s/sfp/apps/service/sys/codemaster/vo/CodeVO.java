/*
 * Extends CodeMasterDTO with one extra field, a list of CodeSlaveVO rows, so a master code row and
 * its slave rows can travel together in one object.
 */
package com.s3s.sfp.apps.service.sys.codemaster.vo;

import com.s3s.sfp.apps.service.sys.codemaster.dto.CodeMasterDTO;
import com.s3s.sfp.apps.service.sys.codeslave.CodeSlaveVO;

import java.util.List;

public class CodeVO extends CodeMasterDTO {
    //-------- Getter --------
    public List<CodeSlaveVO> getCodeSlaveList() {
        return codeSlaveList;
    }

    //-------- Setter --------
    public void setCodeSlaveList(final List<CodeSlaveVO> codeSlaveList) {
        this.codeSlaveList = codeSlaveList;
    }

    /**
     * Stored by reference: setCodeSlaveList keeps the given list as is, and the field is null
     * until it is set.
     */
    private List<CodeSlaveVO> codeSlaveList;
}
