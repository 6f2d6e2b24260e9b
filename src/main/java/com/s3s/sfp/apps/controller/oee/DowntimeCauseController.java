/*
 * Exposes REST endpoints under /apps/oee/downtimecause for downtime causes and hands all work to
 * DowntimeCauseService. It offers two query families: getPagingList and getList use
 * DowntimeCauseDTO, while the getDowntimeCause pair use DowntimeCauseVO and their own service
 * methods. Single add and modify set the session user's id on the DTO before they delegate. List
 * writes pass their JSON body through unchanged, and no memory reload follows any write here.
 */
package com.s3s.sfp.apps.controller.oee;

import com.s3s.sfp.apps.service.oee.downtimecause.DowntimeCauseService;
import com.s3s.sfp.apps.service.oee.downtimecause.DowntimeCauseVO;
import com.s3s.sfp.apps.service.oee.downtimecause.dto.DowntimeCauseDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.security.handler.SessionHandler;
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
 * 비가동사유에 대한 컨트롤러
 */
@Authority("비가동사유")
@RequestMapping("/apps/oee/downtimecause")
@RequiredArgsConstructor
@RestController
public class DowntimeCauseController {

    private final DowntimeCauseService downtimeCauseService;

    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<DowntimeCauseDTO> getPagingList(DowntimeCauseDTO vo, PagingDTO page)
            throws Exception {
        return downtimeCauseService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<DowntimeCauseDTO> getList(DowntimeCauseDTO vo) throws Exception {
        return downtimeCauseService.getList(vo);
    }

    /**
     * Separate from getPagingList: it takes a DowntimeCauseVO filter and returns VO rows through a
     * distinct service method.
     */
    @RequestMapping(value = "/getDowntimeCausePagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<DowntimeCauseVO> getDowntimeCausePagingList(DowntimeCauseVO vo, PagingDTO page)
            throws Exception {
        return downtimeCauseService.getDowntimeCausePagingList(vo, page);
    }

    @RequestMapping(value = "/getDowntimeCauseList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<DowntimeCauseVO> getDowntimeCauseList(DowntimeCauseVO vo) throws Exception {
        return downtimeCauseService.getDowntimeCauseList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addDowntimeCause(DowntimeCauseDTO vo) throws Exception {
        // Replaces any userId the client sent as a request parameter with the id from the current
        // session, so the service sees the logged-in user.
        vo.setUserId(SessionHandler.getSessionVO().getUserId());
        downtimeCauseService.add(vo);
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyDowntimeCause(DowntimeCauseDTO vo) throws Exception {
        vo.setUserId(SessionHandler.getSessionVO().getUserId());
        downtimeCauseService.modify(vo);
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveDowntimeCauseList(@RequestBody List<DowntimeCauseDTO> list) throws Exception {
        // The list is forwarded as parsed from JSON. Unlike add and modify, this method sets no
        // session user id.
        downtimeCauseService.saveList(list);
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteDowntimeCauseList(@RequestBody List<DowntimeCauseDTO> list)
            throws Exception {
        downtimeCauseService.deleteList(list);
    }
}
