/*
 * MyBatis mapper for holidays that adds a paged list query and its row count.
 */
package com.s3s.sfp.apps.service.mdm.holiday;

import com.s3s.sfp.apps.service.mdm.holiday.dto.HolidayDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HolidayMapper extends DefaultMapper<HolidayDTO> {
    /**
     * HolidayService.getHolidayList calls this with a null paging to get the whole list.
     */
    public List<HolidayVO> selectHolidayList(@Param("param") HolidayVO holiday, @Param("paging") PagingDTO paging);

    public int selectHolidayListTotalRows(@Param("param") HolidayVO holiday);

}
