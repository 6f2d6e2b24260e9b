/*
 * Exposes REST endpoints under /apps/oee/downtime that forward downtime queries and changes to
 * DowntimeService. Reads return the service result unchanged. Each write calls the service and
 * then reloads the "oee_downtime" memory set through MemoryManager, so the in-memory copy is
 * refreshed only after the service call returns. Single writes bind from request parameters, and
 * list writes read a JSON array body.
 */
package com.s3s.sfp.apps.controller.oee;

import com.s3s.sfp.apps.service.oee.downtime.DowntimeService;
import com.s3s.sfp.apps.service.oee.downtime.dto.DowntimeDTO;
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
 * 비가동에 대한 컨트롤러
 */
@Authority("비가동")
@RequestMapping("/apps/oee/downtime")
@RequiredArgsConstructor
@RestController
public class DowntimeController {

    private final DowntimeService downtimeService;

    /**
     * Both the DowntimeDTO filter and the PagingDTO are filled from the same request parameters.
     */
    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<DowntimeDTO> getDowntimePagingList(DowntimeDTO vo, PagingDTO page)
            throws Exception {
        return downtimeService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<DowntimeDTO> getDowntimeList(DowntimeDTO vo) throws Exception {
        return downtimeService.getList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addDowntime(DowntimeDTO vo) throws Exception {
        // The DTO is bound from query or form parameters, not JSON. An exception here skips the
        // reload below.
        downtimeService.add(vo);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime");
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyDowntime(DowntimeDTO vo) throws Exception {
        downtimeService.modify(vo);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime");
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveDowntimeList(@RequestBody List<DowntimeDTO> list) throws Exception {
        downtimeService.saveList(list);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime");
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteDowntimeList(@RequestBody List<DowntimeDTO> list) throws Exception {
        // An empty array still triggers the reload once the service returns.
        downtimeService.deleteList(list);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 비가동 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("oee_downtime");
    }
}
