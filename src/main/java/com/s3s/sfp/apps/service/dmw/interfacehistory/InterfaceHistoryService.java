/*
 * Records and queries interface call history. Each InterfaceHistoryEvent is copied into a DTO and
 * merged in its own transaction, and the resulting sequence is written back onto the event. A cron
 * job purges old rows when the feature is enabled, and the remaining methods hand filter objects
 * straight to InterfaceHistoryMapper.
 */
package com.s3s.sfp.apps.service.dmw.interfacehistory;

import com.s3s.sfp.apps.service.dmw.interfacehistory.dto.InterfaceHistoryDTO;
import com.s3s.sfp.dmw.event.InterfaceHistoryEvent;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.tools.ListTools;

import java.util.List;

import javax.transaction.Transactional;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class InterfaceHistoryService extends DefaultService<InterfaceHistoryDTO, InterfaceHistoryMapper> {
    private static final Logger log = LoggerFactory.getLogger(InterfaceHistoryService.class);


    /**
     * When false, the scheduled purge only logs and deletes nothing.
     */
    @Value("${config.properties.history.useYn}")
    boolean useYn;
    @Value("${config.properties.history.term}")
    int term;
    @Value("${config.properties.history.timer}")
    String timer;
    /**
     * The cron expression comes from the same property that is injected into timer above.
     */
    @Scheduled(cron = "${config.properties.history.timer}")
    public void deleteAutoInterfaceHistory() {
        if(useYn) {
            getMapper().deleteAutoInterfaceHistory(term);
            log.info("====== 인터페이스 히스토리 정기 삭제 ======");

        }else{
            log.info("====== 인터페이스 히스토리 정기 삭제 거부 ======");
        }
    }

  // 비동기 처리
    @EventListener
    @Transactional(value = Transactional.TxType.REQUIRES_NEW)
    @Async
    public synchronized void updateInterfaceHistory(InterfaceHistoryEvent evt) throws Exception {
        InterfaceHistoryDTO dto = new InterfaceHistoryDTO();

        // Copies each readable event property that has a writable property of the same name on the
        // DTO.
        PropertyUtils.copyProperties(dto,evt);
        this.merge(dto);
        // Hands the sequence that the DTO holds after merge back to the event object, which the
        // publisher still references.
        evt.setInterfaceSeq(dto.getInterfaceSeq());
    }

    public InterfaceHistoryVO getLastHistoryTOP1(InterfaceHistoryVO vo) {
        // Overwrites topCount on the caller's object, so a vo reused later still asks for one row.
        vo.setTopCount(1);
        List<InterfaceHistoryVO> list = getMapper().selectLastHistoryTOPVariable(vo);
        return ListTools.getFirst(list);
    }
    
    public List<InterfaceHistoryVO> getLastHistoryTOPVariable(InterfaceHistoryVO vo) {
        return getMapper().selectLastHistoryTOPVariable(vo);
    }
    
    public PagingListDTO<InterfaceHistoryVO> getInterfaceHistoryPagingExceptDetailList(InterfaceHistoryVO vo, PagingDTO page) throws Exception {
        // The total row count comes from the inherited selectListTotalRows with the same filter
        // and does not depend on the page.
        return this.getPaingList(this.getMapper().getInterfaceHistoryPagingExceptDetailList(vo, page), page, this.getMapper().selectListTotalRows(vo));
    }

    public InterfaceHistoryDTO getInterfaceHistoryDetailList(InterfaceHistoryVO param) {
        return getMapper().getInterfaceHistoryDetailList(param);
    }

}
