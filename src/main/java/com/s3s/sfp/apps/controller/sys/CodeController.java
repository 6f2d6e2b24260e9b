/*
 * Reads and saves code master and code slave lists through their own services. After each save
 * returns, the controller calls MemoryManager.load with the key for the matching set, so the
 * reload follows the write in the same request.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.codemaster.CodeMasterService;
import com.s3s.sfp.apps.service.sys.codemaster.dto.CodeMasterDTO;
import com.s3s.sfp.apps.service.sys.codeslave.CodeSlaveService;
import com.s3s.sfp.apps.service.sys.codeslave.dto.CodeSlaveDTO;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.security.Authority;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 코드관리 Controller
 **/

@RestController
@Authority("코드관리")
@RequestMapping(value = "/apps/sys/code")
@RequiredArgsConstructor
public class CodeController {

    private final CodeMasterService codeMasterService;
    private final CodeSlaveService codeSlaveService;

    // 코드 마스터 리스트 조회
    @RequestMapping(value = "/getCodeMasterList"	, method = {RequestMethod.POST, RequestMethod.GET})
    public List<CodeMasterDTO> getCodeMasterList(CodeMasterDTO vo) throws Exception{
        return codeMasterService.getList(vo);
    }


    // 코드 슬레이브 리스트 조회
    @RequestMapping(value = "/getCodeSlaveList"	, method = {RequestMethod.POST, RequestMethod.GET})
    public List<CodeSlaveDTO> getCodeSlaveList(CodeSlaveDTO vo) throws Exception{
        return codeSlaveService.getList(vo);
    }


    // 코드 마스터 리스트 저장
    @RequestMapping(value = "/saveCodeMasterList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void saveCodeMasterList(@RequestBody List<CodeMasterDTO> list) throws Exception{
        // Saving comes first so the reload below runs only after the service returns; if saveList
        // throws, the reload is skipped.
        codeMasterService.saveList(list);

        MemoryManager.load("sys_code_master");
    }


    // 코드 슬레이브 리스트 저장
    @RequestMapping(value = "/saveCodeSlaveList"		, method = {RequestMethod.GET, RequestMethod.POST	})
    public void saveCodeSlaveList(@RequestBody List<CodeSlaveDTO> list) throws Exception{
        codeSlaveService.saveList(list);

        // Only the slave key is reloaded here, and only the master key above, so saving one kind
        // does not refresh the other.
        MemoryManager.load("sys_code_slave");
    }

}
