/*
 * Exposes REST endpoints under /apps/mdm/holiday that pass holiday queries and writes to
 * HolidayService. Read endpoints return the service result unchanged. Each write endpoint first
 * calls the service and then reloads the "mdm_holiday" in-memory set through MemoryManager, so the
 * service call must finish before the reload runs.
 */
package com.s3s.sfp.apps.controller.mdm;

import com.s3s.sfp.apps.service.mdm.holiday.HolidayService;
import com.s3s.sfp.apps.service.mdm.holiday.HolidayVO;
import com.s3s.sfp.apps.service.mdm.holiday.dto.HolidayDTO;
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

@Authority("휴일")
@RequestMapping("/apps/mdm/holiday")
@RestController
@RequiredArgsConstructor
public class HolidayController {

    /**
     * Filled by the Lombok-generated constructor because the field is final; every endpoint here
     * delegates to it.
     */
    private final HolidayService holidayService;

    @RequestMapping(value = "/getPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<HolidayVO> getHolidayPagingList(HolidayVO vo, PagingDTO page) throws Exception {
        return holidayService.getHolidayPagingList(vo, page);
    }

    @RequestMapping(value = "/getList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<HolidayVO> getHolidayList(HolidayVO holiday) throws Exception {
        return holidayService.getHolidayList(holiday);
    }

    @RequestMapping(value = "/add", method = {RequestMethod.GET, RequestMethod.POST})
    public void addHoliday(@RequestBody HolidayDTO vo) throws Exception {
        // The single holiday arrives as a JSON body. If add throws, the reload below is skipped
        // and memory keeps its previous contents.
        holidayService.add(vo);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 휴일 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("mdm_holiday");
    }

    @RequestMapping(value = "/modify", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyHoliday(@RequestBody HolidayDTO vo) throws Exception {
        holidayService.modify(vo);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 휴일 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("mdm_holiday");
    }

    @RequestMapping(value = "/saveList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveHolidayList(@RequestBody List<HolidayDTO> list) throws Exception {
        // An empty list still reaches the service, and the reload below runs whatever the list
        // size.
        holidayService.saveList(list);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 휴일 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("mdm_holiday");
    }

    @RequestMapping(value = "/deleteList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteHolidayList(@RequestBody List<HolidayDTO> list) throws Exception {
        holidayService.deleteList(list);

        /*
         * 메모리에 저장되는 데이터를 동기화
         * 휴일 정보가 메모리에 관리되고 있어, 최신화 필요
         */
        MemoryManager.load("mdm_holiday");
    }
}
