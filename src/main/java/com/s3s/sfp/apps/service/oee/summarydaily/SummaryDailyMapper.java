/*
 * Declares the MyBatis queries for daily summary rows: a paged report list with a matching row
 * count, a monitor list, and a list for one oeeYmd value. The @Param names are the keys the SQL
 * statements use to reach each argument.
 */
package com.s3s.sfp.apps.service.oee.summarydaily;

import com.s3s.sfp.apps.service.oee.summarydaily.dto.SummaryDailyDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SummaryDailyMapper extends DefaultMapper<SummaryDailyDTO> {

	List<SummaryDailyVO> selectSummaryDailyReportList(@Param("param") SummaryDailyVO summaryDailyReportVO, @Param("paging") PagingDTO paging);

	/**
	 * Takes the same filter object as the paged list but no paging, so it can give the total
	 * across all pages.
	 */
	int selectSummaryDailyReportListTotalRows(@Param("param") SummaryDailyVO summaryDailyReportVO);

	List<SummaryDailyVO> selectSummaryByDayMonitor(@Param("param") SummaryDailyVO summaryDailyReportVO);

	List<SummaryDailyVO> selectSummaryListByOeeYmd(@Param("oeeYmd") String oeeYmd);
}
