/*
 * Serves REST endpoints under /apps/sys/variable for system variables. Reads go straight to
 * VariableService. Each write (add, modify, batch save, batch delete) first calls the service and
 * then calls MemoryManager.load with "sys_variable". VariableDefine reads that same table name
 * through MemoryManager.getColumn. Single-record writes bind the DTO from request parameters, and
 * batch writes read a JSON array body.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.service.sys.variable.VariableDTO;
import com.s3s.sfp.apps.service.sys.variable.VariableService;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Authority(value =  "시스템변수")
@RequestMapping("/apps/sys/variable")
public class VariableController {

    /**
     * Injected through the field, unlike the Lombok constructor injection in the other controllers
     * of this package.
     */
    @Autowired private VariableService variableService;

    @RequestMapping(value = "/getPagingList", method = { RequestMethod.POST, RequestMethod.GET })
    public PagingListDTO<VariableDTO> getVariablePagingList(VariableDTO dto, PagingDTO page) throws Exception {
        return variableService.getPagingList(dto, page);
    }

    @RequestMapping(value = "/getList", method = { RequestMethod.POST, RequestMethod.GET })
    public List<VariableDTO> getVariableList(VariableDTO dto) throws Exception {
        return variableService.getList(dto);
    }

    @RequestMapping(value = "/add", method = { RequestMethod.GET, RequestMethod.POST } )
    public void addVariable(VariableDTO dto) throws Exception {
        // Add goes through save while modify goes through patch; each handler then reloads the
        // same memory table.
        variableService.save(dto);
        // Runs only after the save returns; if the service throws, the reload is skipped.
        MemoryManager.load("sys_variable");
    }

    @RequestMapping(value = "/modify", method = { RequestMethod.GET, RequestMethod.POST} )
    public void modifyVariable(VariableDTO dto) throws Exception {
        variableService.patch(dto);
        MemoryManager.load("sys_variable");
    }

    @RequestMapping(value = "/saveList", method = { RequestMethod.GET, RequestMethod.POST} )
    public void saveVariableList(@RequestBody List<VariableDTO> list) throws Exception {
        // The whole list is handed to the service in one call and the table is reloaded once, not
        // per item.
        variableService.saveList(list);
        MemoryManager.load("sys_variable");
    }

    @RequestMapping(value = "/deleteList", method = { RequestMethod.GET, RequestMethod.POST} )
    public void deleteVariableList(@RequestBody List<VariableDTO> list) throws Exception {
        // Batch delete calls deleteDTOList with the DTOs from the JSON body.
        variableService.deleteDTOList(list);
        MemoryManager.load("sys_variable");
    }

}
