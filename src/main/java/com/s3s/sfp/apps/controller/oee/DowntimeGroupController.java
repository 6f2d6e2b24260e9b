/*
 * Exposes REST endpoints under /apps/oee/downtimegroup that pass downtime group queries and
 * changes to DowntimeGroupService. Queries return the service output directly. Every write first
 * calls the service and then reloads the "oee_downtime_group" memory set through MemoryManager.
 * This set is separate from the "oee_downtime" set that the downtime record endpoints reload.
 * Single writes bind from request parameters, and list writes bind from a JSON body.
 */
package com.s3s.sfp.apps.controller.oee;

import com.s3s.sfp.apps.service.oee.downtimegroup.DowntimeGroupService;
import com.s3s.sfp.apps.service.oee.downtimegroup.dto.DowntimeGroupDTO;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * <pre>
 * 비가동그룹에 대한 컨트롤러
 */
@Authority("비가동그룹")
@RequestMapping("/apps/oee/downtimegroup")
@RequiredArgsConstructor
@RestController
public class DowntimeGroupController {

    /**
     * Injected once through the Lombok-generated constructor and shared by all endpoints.
     */
    private final DowntimeGroupService downtimeGroupService;

    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<DowntimeGroupDTO> getDowntimeGroupPagingList(DowntimeGroupDTO vo, PagingDTO page)
            throws Exception {
        return downtimeGroupService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<DowntimeGroupDTO> getDowntimeGroupList(DowntimeGroupDTO vo) throws Exception {
        return downtimeGroupService.getList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addDowntimeGroup(DowntimeGroupDTO vo) throws Exception {
        // The reload below runs only if add returns normally, so a failed insert leaves memory
        // unchanged.
        downtimeGroupService.add(vo);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동그룹 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime_group");
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyDowntimeGroup(DowntimeGroupDTO vo) throws Exception {
        downtimeGroupService.modify(vo);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동그룹 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime_group");
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveDowntimeGroupList(@RequestBody List<DowntimeGroupDTO> list) throws Exception {
        // A list of any size, including an empty one, reaches the service and is followed by the
        // reload.
        downtimeGroupService.saveList(list);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동그룹 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime_group");
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteDowntimeGroupList(@RequestBody List<DowntimeGroupDTO> list) throws Exception {
        downtimeGroupService.deleteList(list);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동그룹 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime_group");
    }
}
