/*
 * Provides CRUD-style endpoints for gathering-record backup entries under
 * /apps/dmw/gatheringrecordbackup, each a one-line pass-through to GatheringRecordBackupService.
 * Single-record calls bind a GatheringRecordBackupDTO from request parameters. The list save and
 * delete calls deserialize a JSON array of the same DTO. Return values are written as the response
 * body.
 */
package com.s3s.sfp.apps.controller.dmw;

import com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.GatheringRecordBackupService;
import com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.dto.GatheringRecordBackupDTO;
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
@Authority("게더링레코드백업")
@RequestMapping("/apps/dmw/gatheringrecordbackup")
@RequiredArgsConstructor
public class GatheringRecordBackupController {
    /**
     * The only state the controller holds; every handler routes through this one service instance.
     */
    private final GatheringRecordBackupService gatheringRecordBackupService;

    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<GatheringRecordBackupDTO> getGatheringRecordBackupPagingList(GatheringRecordBackupDTO vo, PagingDTO page) throws Exception {
        return gatheringRecordBackupService.getPagingList(vo, page);
    }

    /**
     * Unlike getPagingList, this handler binds no PagingDTO, so the service receives only the
     * filter.
     */
    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<GatheringRecordBackupDTO> getGatheringRecordBackupList(GatheringRecordBackupDTO vo) throws Exception {
        return gatheringRecordBackupService.getList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addGatheringRecordBackup(GatheringRecordBackupDTO vo) throws Exception {
        gatheringRecordBackupService.add(vo);
    }

    /**
     * The binding matches the add endpoint. Which fields identify the record to change depends on
     * the service, not on this handler.
     */
    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyGatheringRecordBackup(GatheringRecordBackupDTO vo) throws Exception {
        gatheringRecordBackupService.modify(vo);
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveGatheringRecordBackupList(@RequestBody List<GatheringRecordBackupDTO> list) throws Exception {
        gatheringRecordBackupService.saveList(list);
    }

    /**
     * A single request can name several records; the whole list is handed to the service in one
     * call.
     */
    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteGatheringRecordBackupList(@RequestBody List<GatheringRecordBackupDTO> list) throws Exception {
        gatheringRecordBackupService.deleteList(list);
    }
}
