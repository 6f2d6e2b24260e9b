/*
 * MyBatis mapper contract that DefaultService drives; the write methods return affected row
 * counts.
 */
package com.s3s.sfp.service.mybatis;

import com.s3s.sfp.service.common.CrudModeDTO;
import com.s3s.sfp.service.common.PagingDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DefaultMapper<T extends CrudModeDTO>{

    <F extends T> List<F> selectList(@Param("param") F param, @Param("paging") PagingDTO paging);
    int selectListTotalRows(@Param("param") T param);
    <F extends T> F selectDetail(F param);
    int insert(T param);
    int update(T param);
    int delete(T param);
    int merge(T param);
}
