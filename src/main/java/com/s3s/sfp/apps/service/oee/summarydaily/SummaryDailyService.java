/*
 * Passes report requests straight through to SummaryDailyMapper, reached through getMapper() from
 * the DefaultService base. Only getSummaryDailyReportList combines two queries. The page of rows
 * and the total row count both run with the same filter and are handed, with the paging object, to
 * getPaingList to build a PagingListDTO.
 */
package com.s3s.sfp.apps.service.oee.summarydaily;

import com.s3s.sfp.apps.service.oee.summarydaily.dto.SummaryDailyDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SummaryDailyService extends DefaultService<SummaryDailyDTO, SummaryDailyMapper> {

	public PagingListDTO<SummaryDailyVO> getSummaryDailyReportList(SummaryDailyVO summaryDailyReportVO, PagingDTO paging) throws Exception {
		// Arguments are evaluated left to right, so the page query runs before the count query,
		// and each one is a separate mapper call.
		return getPaingList(getMapper().selectSummaryDailyReportList(summaryDailyReportVO, paging), paging, getMapper().selectSummaryDailyReportListTotalRows(summaryDailyReportVO));
	}

	public List<SummaryDailyVO> getSummaryByDayMonitor(SummaryDailyVO summaryDailyReportVO) {
		return getMapper().selectSummaryByDayMonitor(summaryDailyReportVO);
	}

	public List<SummaryDailyVO> getSummaryReportList(SummaryDailyVO summaryDailyReportVO, PagingDTO paging) {
		// Runs the same paged query as getSummaryDailyReportList but returns the bare list, with
		// no total-row count query.
		return getMapper().selectSummaryDailyReportList(summaryDailyReportVO, paging);
	}

	public List<SummaryDailyVO> getSummaryListByOeeYmd(String oeeYmd) {
		return getMapper().selectSummaryListByOeeYmd(oeeYmd);
	}
}
