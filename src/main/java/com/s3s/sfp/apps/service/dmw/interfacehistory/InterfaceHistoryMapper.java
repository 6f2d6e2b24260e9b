/*
 * Declares the MyBatis queries for interface history on top of the inherited DefaultMapper set;
 * InterfaceHistoryService calls each one, binding the filter object as param and paging as page.
 */
package com.s3s.sfp.apps.service.dmw.interfacehistory;

import com.s3s.sfp.apps.service.dmw.interfacehistory.dto.InterfaceHistoryDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 인터페이스 이력 Mapper
 *
 */
@Mapper
public interface InterfaceHistoryMapper extends DefaultMapper<InterfaceHistoryDTO> {
    List<InterfaceHistoryVO> selectLastHistoryTOPVariable(@Param("param") InterfaceHistoryVO vo);
    List<InterfaceHistoryVO> getInterfaceHistoryPagingExceptDetailList(@Param("param") InterfaceHistoryVO vo, @Param("page") PagingDTO paging);
    InterfaceHistoryDTO getInterfaceHistoryDetailList(@Param("param") InterfaceHistoryVO vo);
    /**
     * Purges history using the configured term, which is bound under the name param even though it
     * is a plain int.
     */
    void deleteAutoInterfaceHistory(@Param("param") int term);
}
