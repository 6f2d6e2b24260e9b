/*
 * Exposes convert-property records under /apps/dmw/convertproperty through list, paging, single
 * add and modify, and batch save and delete endpoints. Each one delegates to
 * ConvertPropertyService with no logic in between. The same ConvertPropertyDTO type serves as the
 * search filter and as the record being written.
 */
package com.s3s.sfp.apps.controller.dmw;

import com.s3s.sfp.apps.service.dmw.convertproperty.ConvertPropertyService;
import com.s3s.sfp.apps.service.dmw.convertproperty.dto.ConvertPropertyDTO;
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
@Authority("처리 항목")
@RequestMapping("/apps/dmw/convertproperty")
@RequiredArgsConstructor
public class ConvertPropertyController {
    private final ConvertPropertyService convertPropertyService;

    /**
     * The DTO and the PagingDTO are bound independently from one set of request parameters. A
     * parameter whose name exists on both types therefore fills both.
     */
    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<ConvertPropertyDTO> getConvertPropertyPagingList(ConvertPropertyDTO vo, PagingDTO page) throws Exception {
        return convertPropertyService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<ConvertPropertyDTO> getConvertPropertyList(ConvertPropertyDTO vo) throws Exception {
        return convertPropertyService.getList(vo);
    }

    /**
     * The record is bound field by field from request parameters, not from a JSON body. A JSON
     * payload sent here leaves the DTO fields unset.
     */
    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addConvertProperty(ConvertPropertyDTO vo) throws Exception {
        convertPropertyService.add(vo);
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyConvertProperty(ConvertPropertyDTO vo) throws Exception {
        convertPropertyService.modify(vo);
    }

    /**
     * The body must be a JSON array. A request without a body fails message conversion before the
     * service is reached, even though GET is mapped.
     */
    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveConvertPropertyList(@RequestBody List<ConvertPropertyDTO> list) throws Exception {
        convertPropertyService.saveList(list);
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteConvertPropertyList(@RequestBody List<ConvertPropertyDTO> list) throws Exception {
        convertPropertyService.deleteList(list);
    }
}
