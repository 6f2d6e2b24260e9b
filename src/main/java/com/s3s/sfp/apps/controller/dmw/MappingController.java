/*
 * Exposes mapping records at /apps/dmw/mapping with the same six-operation shape as the other data
 * controllers. MappingDTO acts as both the query filter and the payload, and each call goes
 * straight to MappingService.
 */
package com.s3s.sfp.apps.controller.dmw;

import com.s3s.sfp.apps.service.dmw.mapping.MappingService;
import com.s3s.sfp.apps.service.dmw.mapping.dto.MappingDTO;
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
@Authority("매핑")
@RequestMapping("/apps/dmw/mapping")
@RequiredArgsConstructor
public class MappingController {
    /**
     * Constructor-injected service that receives every call.
     */
    private final MappingService mappingService;

    /**
     * Paging values such as page number and size come from request parameters, the same way as the
     * filter fields.
     */
    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<MappingDTO> getMappingPagingList(MappingDTO vo, PagingDTO page) throws Exception {
        return mappingService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<MappingDTO> getMappingList(MappingDTO vo) throws Exception {
        return mappingService.getList(vo);
    }

    /**
     * A void handler, so the client sees only the status; there is no created record or key in the
     * response.
     */
    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addMapping(MappingDTO vo) throws Exception {
        mappingService.add(vo);
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyMapping(MappingDTO vo) throws Exception {
        mappingService.modify(vo);
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveMappingList(@RequestBody List<MappingDTO> list) throws Exception {
        mappingService.saveList(list);
    }

    /**
     * The records to delete arrive as a JSON array in the body. An empty array is passed through
     * unchanged.
     */
    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteMappingList(@RequestBody List<MappingDTO> list) throws Exception {
        mappingService.deleteList(list);
    }
}
