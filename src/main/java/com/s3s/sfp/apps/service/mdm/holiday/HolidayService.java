package com.s3s.sfp.apps.service.mdm.holiday;

import com.s3s.sfp.apps.service.mdm.holiday.dto.HolidayDTO;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class HolidayService extends DefaultService<HolidayDTO, HolidayMapper>{
    private static final Logger logger = LoggerFactory.getLogger(HolidayService.class);
   
    /**
     * Runs the page query first and the count second; getPaingList stores the total and the page
     * count on the caller's PagingDTO. That same object is returned in the result. A null paging
     * fails with NullPointerException at the count step.
     */
    public PagingListDTO<HolidayVO> getHolidayPagingList(HolidayVO holiday, PagingDTO paging) throws Exception {

        List<HolidayVO> list = getMapper().selectHolidayList(holiday, paging);
        return getPaingList(list, paging, getMapper().selectHolidayListTotalRows(holiday));
    }

    public List<HolidayVO> getHolidayList(HolidayVO holiday) throws Exception {

        // Passes null for paging, so the query receives no paging object.
        return getMapper().selectHolidayList(holiday, null);
    }

}
