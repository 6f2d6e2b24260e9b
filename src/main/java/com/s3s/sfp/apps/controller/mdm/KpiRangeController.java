/*
 * Exposes REST endpoints under /apps/mdm/kpirange that pass KPI range filters and changes to
 * KpiRangeService. Queries return the service result as is. After each write, the code memory and
 * then the KPI memory are reloaded, with each memory class passed to its own reload call.
 * Single-record writes bind their DTO from request parameters, while list writes read a JSON body.
 */
package com.s3s.sfp.apps.controller.mdm;

import com.s3s.sfp.apps.memory.CodeServiceMemory;
import com.s3s.sfp.apps.memory.KpiServiceMemory;
import com.s3s.sfp.apps.service.mdm.kpirange.KpiRangeService;
import com.s3s.sfp.apps.service.mdm.kpirange.dto.KpiRangeDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Authority("KPI범위설정")
@RequestMapping("/apps/mdm/kpirange")
@RequiredArgsConstructor
@RestController
public class KpiRangeController {

    /**
     * Final field filled by the Lombok constructor; apart from the two static memory classes, it
     * is the only collaborator.
     */
    private final KpiRangeService kpiRangeService;

    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<KpiRangeDTO> getKpiRangePagingList(KpiRangeDTO vo, PagingDTO page) throws Exception {
        return kpiRangeService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<KpiRangeDTO> getKpiRangeList(KpiRangeDTO vo) throws Exception {
        return kpiRangeService.getList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addKpiRange(KpiRangeDTO vo) throws Exception {
        kpiRangeService.add(vo);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload(CodeServiceMemory.class);
        // Runs only after the code memory reload returns. An exception from the service or from
        // the first reload means this line never runs.
        KpiServiceMemory.reload(KpiServiceMemory.class);
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyKpiRange(KpiRangeDTO vo) throws Exception {
        kpiRangeService.modify(vo);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload(CodeServiceMemory.class);
        KpiServiceMemory.reload(KpiServiceMemory.class);
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveKpiRangeList(@RequestBody List<KpiRangeDTO> list) throws Exception {
        kpiRangeService.saveList(list);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload(CodeServiceMemory.class);
        KpiServiceMemory.reload(KpiServiceMemory.class);
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteKpiRangeList(@RequestBody List<KpiRangeDTO> list) throws Exception {
        // The list is deleted as received, and both reloads still run for an empty list.
        kpiRangeService.deleteList(list);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload(CodeServiceMemory.class);
        KpiServiceMemory.reload(KpiServiceMemory.class);
    }
}
