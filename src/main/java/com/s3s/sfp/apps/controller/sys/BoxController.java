/*
 * Serves key-value lists and code lists. The year, month, hour and minute lists come from
 * BoxService using a TimeDTO bound from request parameters. KPI and alarm-type code lists come
 * from static CodeServiceMemory calls, and interface history rows come from
 * InterfaceHistoryService. Every endpoint accepts both GET and POST and returns its list as the
 * response body.
 */
package com.s3s.sfp.apps.controller.sys;

import com.s3s.sfp.apps.memory.CodeServiceMemory;
import com.s3s.sfp.apps.service.BoxService;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryService;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryVO;
import com.s3s.sfp.apps.service.sys.codemaster.vo.CodeVO;
import com.s3s.sfp.security.Authority;
import com.s3s.sfp.service.common.KeyValueDTO;
import com.s3s.sfp.service.common.TimeDTO;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 *
 * Box ( Key,Value ) 데이터 Controller
 *
 **/

@RestController
@Authority("박스관리")
@RequestMapping(value = "/apps/sys/box")
@RequiredArgsConstructor
public class BoxController {

    private final BoxService boxService;
    private final InterfaceHistoryService interfaceHistoryService;


    /**
     * The name attribute gives each mapping a handler name within Spring MVC; clients call the
     * value path, not this name.
     */
    @RequestMapping(value = "/getYearList", method = {RequestMethod.POST, RequestMethod.GET},name = "year")
    public List<KeyValueDTO> getYearList(TimeDTO requestParamVO) throws Exception{

        return boxService.getYearList(requestParamVO);
    }


    @RequestMapping(value = "/getMonthList", method = {RequestMethod.POST, RequestMethod.GET},name = "month")
    public List<KeyValueDTO> getMonthList(TimeDTO requestParamVO) throws Exception{

        return boxService.getMonthList(requestParamVO);
    }


    @RequestMapping(value = "/getHourList", method = {RequestMethod.POST, RequestMethod.GET},name = "hour")
    public List<KeyValueDTO> getHourList(TimeDTO requestParamVO) throws Exception{

        return boxService.getHourList(requestParamVO);
    }

    @RequestMapping(value = "/getMinuteList", method = {RequestMethod.POST, RequestMethod.GET},name = "minute")
    public List<KeyValueDTO> getMinuteList(TimeDTO requestParamVO) throws Exception{

        return boxService.getMinuteList(requestParamVO);
    }



    /**
     * This endpoint and the next two return code lists from static CodeServiceMemory methods
     * rather than through an injected service.
     */
    @RequestMapping(value = "/getKpiListIncludeTotal", method = {RequestMethod.POST, RequestMethod.GET},name = "kpiIncludeTotal")
    public List<CodeVO> getKpiListIncludeTotal(TimeDTO requestParamVO) throws Exception{

        return CodeServiceMemory.getKpiListIncludeTotal();
    }

    @RequestMapping(value = "/getKpiList", method = {RequestMethod.POST, RequestMethod.GET},name = "kpi")
    public List<CodeVO> getKpiList(TimeDTO requestParamVO) throws Exception{

        return CodeServiceMemory.getKpiList();
    }

    /**
     * Clients must use this exact path, with a lowercase 'alarm', because Spring matches request
     * paths case-sensitively by default.
     */
    @RequestMapping(value = "/getalarmTypeListIncludeTotal", method = {RequestMethod.POST, RequestMethod.GET},name ="alarmTypeListIncludeTotal")
    public List<CodeVO> getAlarmTypeList(TimeDTO requestParamVO) throws Exception{

        return CodeServiceMemory.getAlarmListIncludeTotal();
    }
    
    // Interface History List
    @RequestMapping(value = "/getInterfaceHistoryList", method = {RequestMethod.POST, RequestMethod.GET},name = "interfaceHistory")
    public List<InterfaceHistoryVO> getInterfaceHistoryList(InterfaceHistoryVO vo) throws Exception{
        // The InterfaceHistoryVO bound from request parameters acts as the filter and is passed to
        // the service as it is.
        return interfaceHistoryService.getList(vo);
    }


}
