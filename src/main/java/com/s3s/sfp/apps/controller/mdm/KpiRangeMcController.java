/*
 * Exposes REST endpoints under /apps/mdm/kpirangemc that relay KPI machine range queries and edits
 * to KpiRangeMcService. Reads return the service output directly. Every write calls the service
 * and then reloads the code memory and the KPI memory, in that order, using the no-argument reload
 * form. Single writes bind their DTO from request parameters, and list writes bind from a JSON
 * body.
 */
package com.s3s.sfp.apps.controller.mdm;

import com.s3s.sfp.apps.memory.CodeServiceMemory;
import com.s3s.sfp.apps.memory.KpiServiceMemory;
import com.s3s.sfp.apps.service.mdm.kpirangemc.KpiRangeMcService;
import com.s3s.sfp.apps.service.mdm.kpirangemc.dto.KpiRangeMcDTO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Authority("KPI설비범위설정")
@RequestMapping("/apps/mdm/kpirangemc")
@RequiredArgsConstructor
@RestController
public class KpiRangeMcController {

    private final KpiRangeMcService kpiRangeMcService;

    /**
     * Filter and paging values come from the same request parameters, and the returned
     * PagingListDTO is serialised as the response body.
     */
    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<KpiRangeMcDTO> getKpiRangeMcPagingList(KpiRangeMcDTO vo, PagingDTO page)
            throws Exception {
        return kpiRangeMcService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<KpiRangeMcDTO> getKpiRangeMcList(KpiRangeMcDTO vo) throws Exception {
        return kpiRangeMcService.getList(vo);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addKpiRangeMc(KpiRangeMcDTO vo) throws Exception {
        // If add throws, neither reload runs, so memory stays as it was.
        kpiRangeMcService.add(vo);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload();
        // Starts only after CodeServiceMemory.reload() has returned normally.
        KpiServiceMemory.reload();
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyKpiRangeMc(KpiRangeMcDTO vo) throws Exception {
        kpiRangeMcService.modify(vo);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload();
        KpiServiceMemory.reload();
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveKpiRangeMcList(@RequestBody List<KpiRangeMcDTO> list) throws Exception {
        // An empty JSON array still reaches the service and both reloads.
        kpiRangeMcService.saveList(list);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload();
        KpiServiceMemory.reload();
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteKpiRangeMcList(@RequestBody List<KpiRangeMcDTO> list) throws Exception {
        kpiRangeMcService.deleteList(list);

        // 코드 메모리와 KPI 메모리를 함께 리로드한다.
        CodeServiceMemory.reload();
        KpiServiceMemory.reload();
    }
}
