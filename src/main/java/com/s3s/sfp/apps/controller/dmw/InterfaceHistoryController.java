/*
 * Exposes interface-history records under /apps/dmw/interfacehistory. Every path repeats the full
 * entity name instead of the short names the sibling controllers use. Read endpoints bind an
 * InterfaceHistoryVO, while write endpoints take an InterfaceHistoryDTO, and all of them delegate
 * to InterfaceHistoryService. Two extra reads serve a paged list under a separate service method
 * and one detailed history looked up from a VO.
 */
package com.s3s.sfp.apps.controller.dmw;

import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryService;
import com.s3s.sfp.apps.service.dmw.interfacehistory.InterfaceHistoryVO;
import com.s3s.sfp.apps.service.dmw.interfacehistory.dto.InterfaceHistoryDTO;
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
@Authority("인터페이스히스토리")
@RequestMapping("/apps/dmw/interfacehistory")
@RequiredArgsConstructor
public class InterfaceHistoryController {
    private final InterfaceHistoryService interfaceHistoryService;

    /**
     * The service's generic getPagingList is used here. The ExceptDetail variant below calls a
     * different service method with the same arguments.
     */
    @RequestMapping(value = "/getInterfaceHistoryPagingList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<InterfaceHistoryVO> getInterfaceHistoryPagingList(InterfaceHistoryVO vo, PagingDTO page) throws Exception {
        return interfaceHistoryService.getPagingList(vo, page);
    }

    @RequestMapping(value = "/getInterfaceHistoryList", method = {RequestMethod.POST, RequestMethod.GET})
    public List<InterfaceHistoryVO> getInterfaceHistoryList(InterfaceHistoryVO vo) throws Exception {
        return interfaceHistoryService.getList(vo);
    }

    @RequestMapping(value = "/addInterfaceHistory", method = {RequestMethod.GET, RequestMethod.POST})
    public void addInterfaceHistory(InterfaceHistoryDTO vo) throws Exception {
        interfaceHistoryService.add(vo);
    }

    @RequestMapping(value = "/modifyInterfaceHistory", method = {RequestMethod.GET, RequestMethod.POST})
    public void modifyInterfaceHistory(InterfaceHistoryDTO vo) throws Exception {
        interfaceHistoryService.modify(vo);
    }

    /**
     * Batch writes read a JSON array of DTOs rather than VOs, so clients must send the write-side
     * field set.
     */
    @RequestMapping(value = "/saveInterfaceHistoryList", method = {RequestMethod.GET, RequestMethod.POST})
    public void saveInterfaceHistoryList(@RequestBody List<InterfaceHistoryDTO> list) throws Exception {
        interfaceHistoryService.saveList(list);
    }

    @RequestMapping(value = "/deleteInterfaceHistoryList", method = {RequestMethod.GET, RequestMethod.POST})
    public void deleteInterfaceHistoryList(@RequestBody List<InterfaceHistoryDTO> list) throws Exception {
        interfaceHistoryService.deleteList(list);
    }
    
    /**
     * The path and the method name indicate a paged list without detail data, but the actual
     * selection lives entirely in the service method.
     */
    @RequestMapping(value = "/getInterfaceHistoryPagingExceptDetailList", method = {RequestMethod.POST, RequestMethod.GET})
    public PagingListDTO<InterfaceHistoryVO> getInterfaceHistoryPagingExceptDetailList(InterfaceHistoryVO vo, PagingDTO page) throws Exception {
    	return interfaceHistoryService.getInterfaceHistoryPagingExceptDetailList(vo, page);
    }
    
    /**
     * Returns one DTO rather than a list, despite the name. This is the only handler in the file
     * that declares no checked exception, so only unchecked exceptions can leave it.
     */
    @RequestMapping(value = "/getInterfaceHistoryDetailList", method= {RequestMethod.GET, RequestMethod.POST})
    public InterfaceHistoryDTO getInterfaceHistoryDetailList(InterfaceHistoryVO detailHistoryVO) {
        return interfaceHistoryService.getInterfaceHistoryDetailList(detailHistoryVO);
    }
}
