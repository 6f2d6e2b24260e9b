/*
 * MyBatis mapper for variable records: a paged list with its total-row count, a single-record
 * lookup, and insert, update, delete and merge statements.
 */
package com.s3s.sfp.apps.service.sys.variable.mapper;

import com.s3s.sfp.apps.service.sys.userurlaccesshistory.dto.UserUrlAccessHistoryDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface VariableMapper extends DefaultMapper<UserUrlAccessHistoryDTO> {
    /**
     * Binds the filter and page window as param and paging, so the mapped SQL must use those
     * prefixes.
     */
    List<VariableVO> selectList(@Param("param") VariableVO param, @Param("paging") PagingDTO paging);

    int selectListTotalRows(@Param("param") VariableVO param);

    VariableVO selectDetail(VariableVO param);

    int insert(VariableVO param);

    int update(VariableVO param);

    int delete(VariableVO param);

    int merge(VariableVO param);
}
