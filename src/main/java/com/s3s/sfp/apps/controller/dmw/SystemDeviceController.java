/*
 * Manages system-device records under /apps/dmw/systemdevice, relaying every request to
 * SystemDeviceService. The same SystemDeviceDTO carries both search criteria and record data.
 * Results come back as the serialized response body, and the write calls return an empty body.
 */
package com.s3s.sfp.apps.controller.dmw;

import com.s3s.sfp.apps.service.dmw.systemdevice.SystemDeviceService;
import com.s3s.sfp.apps.service.dmw.systemdevice.dto.SystemDeviceDTO;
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
@Authority("시스템 디바이스 정보")
@RequestMapping("/apps/dmw/systemdevice")
@RequiredArgsConstructor
public class SystemDeviceController {
    /**
     * Holds the delegate service; the handlers below share nothing else.
     */
    private final SystemDeviceService systemDeviceService;

    /**
     * The returned PagingListDTO is serialized as it is; this handler neither adds nor checks
     * paging metadata.
     */
    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<SystemDeviceDTO> getSystemDevicePagingList(SystemDeviceDTO vo, PagingDTO page) throws Exception {
        return systemDeviceService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<SystemDeviceDTO> getSystemDeviceList(SystemDeviceDTO vo) throws Exception {
        return systemDeviceService.getList(vo);
    }

    /**
     * Fields are taken from query or form parameters, because the parameter has no RequestBody
     * annotation.
     */
    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addSystemDevice(SystemDeviceDTO vo) throws Exception {
        systemDeviceService.add(vo);
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifySystemDevice(SystemDeviceDTO vo) throws Exception {
        systemDeviceService.modify(vo);
    }

    /**
     * The list is read from a JSON array in the body, unlike add and modify, which read request
     * parameters.
     */
    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveSystemDeviceList(@RequestBody List<SystemDeviceDTO> list) throws Exception {
        systemDeviceService.saveList(list);
    }

    /**
     * The whole list goes to the service in one call; the handler does not check for empty or
     * duplicate entries.
     */
    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteSystemDeviceList(@RequestBody List<SystemDeviceDTO> list) throws Exception {
        systemDeviceService.deleteList(list);
    }
}
