/*
 * Handles system-setting records under /apps/dmw/system by forwarding each request to
 * SystemService. Lists and pages bind a SystemDTO filter, single writes bind a SystemDTO from
 * parameters, and batch writes read a JSON array of SystemDTO.
 */
package com.s3s.sfp.apps.controller.dmw;

import com.s3s.sfp.apps.service.dmw.system.SystemService;
import com.s3s.sfp.apps.service.dmw.system.dto.SystemDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Authority("시스템 설정")
@RequestMapping("/apps/dmw/system")
@RequiredArgsConstructor
public class SystemController {
    /**
     * The controller's only collaborator, filled by the Lombok-generated constructor.
     */
    private final SystemService systemService;

    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<SystemDTO> getSystemPagingList(SystemDTO vo, PagingDTO page) throws Exception {
        return systemService.getPagingList(vo, page);
    }

    /**
     * Returns the unpaged list that the service builds from the bound filter. An empty filter
     * binds a DTO with its fields left unset.
     */
    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<SystemDTO> getSystemList(SystemDTO vo) throws Exception {
        return systemService.getList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addSystem(SystemDTO vo) throws Exception {
        systemService.add(vo);
    }

    /**
     * Both GET and POST reach this handler, so a plain link with query parameters can trigger the
     * update.
     */
    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifySystem(SystemDTO vo) throws Exception {
        systemService.modify(vo);
    }

    /**
     * Spring deserializes the JSON array into SystemDTO objects before the method runs. A
     * malformed body is rejected without calling the service.
     */
    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveSystemList(@RequestBody List<SystemDTO> list) throws Exception {
        systemService.saveList(list);
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteSystemList(@RequestBody List<SystemDTO> list) throws Exception {
        systemService.deleteList(list);
    }
}
