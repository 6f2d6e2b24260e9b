/*
 * Routes requests under /apps/dmw/gatheringrecord to GatheringRecordService, covering filtered
 * lists, paged lists, single add and modify, and batch save and delete. GatheringRecordDTO is used
 * for both filtering and writing. No handler adds checks or transforms the data, so any validation
 * sits in the service.
 */
package com.s3s.sfp.apps.controller.dmw;

import com.s3s.sfp.apps.service.dmw.gatheringrecord.GatheringRecordService;
import com.s3s.sfp.apps.service.dmw.gatheringrecord.dto.GatheringRecordDTO;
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
@Authority("게더링레코드")
@RequestMapping("/apps/dmw/gatheringrecord")
@RequiredArgsConstructor
public class GatheringRecordController {
    /**
     * Set once by the generated constructor and only read afterwards.
     */
    private final GatheringRecordService gatheringRecordService;

    /**
     * The result is a PagingListDTO built by the service from the filter and the paging
     * parameters. This handler only relays it.
     */
    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<GatheringRecordDTO> getGatheringRecordPagingList(GatheringRecordDTO vo, PagingDTO page) throws Exception {
        return gatheringRecordService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<GatheringRecordDTO> getGatheringRecordList(GatheringRecordDTO vo) throws Exception {
        return gatheringRecordService.getList(vo);
    }

    /**
     * Add and modify take request parameters, while saveList and deleteList expect a JSON body. A
     * client must use the matching encoding for each endpoint.
     */
    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addGatheringRecord(GatheringRecordDTO vo) throws Exception {
        gatheringRecordService.add(vo);
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyGatheringRecord(GatheringRecordDTO vo) throws Exception {
        gatheringRecordService.modify(vo);
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveGatheringRecordList(@RequestBody List<GatheringRecordDTO> list) throws Exception {
        gatheringRecordService.saveList(list);
    }

    /**
     * GET is accepted, but the handler still requires a JSON array in the request body.
     */
    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteGatheringRecordList(@RequestBody List<GatheringRecordDTO> list) throws Exception {
        gatheringRecordService.deleteList(list);
    }
}
