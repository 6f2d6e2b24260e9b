/*
 * Service for downtime cause records, built on DowntimeCauseMapper and inherited DefaultService
 * helpers. Merges stamp the session user. Reads return the filtered list with or without paging,
 * plus a row count. copyDowntimeCause clones one drive record's causes onto another.
 */
package com.s3s.sfp.apps.service.oee.downtimecause;

import com.s3s.sfp.apps.service.oee.downtimecause.dto.DowntimeCauseDTO;
import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;
import com.s3s.sfp.security.handler.SessionHandler;
import com.s3s.sfp.service.common.PagingDTO;
import com.s3s.sfp.service.common.PagingListDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DowntimeCauseService extends DefaultService<DowntimeCauseDTO, DowntimeCauseMapper> {
    private static final Logger log = LoggerFactory.getLogger(DowntimeCauseService.class);

    @Transactional
    public void mergeDowntimeCause(DowntimeCauseDTO param) throws Exception {
        // Replaces any userId sent by the caller with the session user's id before merging.
        param.setUserId(SessionHandler.getSessionVO().getUserId());
        merge(param);
    }

    public PagingListDTO<DowntimeCauseVO> getDowntimeCausePagingList(DowntimeCauseVO param, PagingDTO paging) throws Exception {
        // Runs the page query and the count query with the same filter, then passes both, with
        // paging, to the inherited getPaingList.
        return getPaingList(getMapper().selectDowntimeCauseList(param, paging), paging, getMapper().selectDowntimeCauseListTotalRows(param));
    }

    public List<DowntimeCauseVO> getDowntimeCauseList(DowntimeCauseVO param, PagingDTO paging) throws Exception {
        return getMapper().selectDowntimeCauseList(param, paging);
    }

    public int getDowntimeCauseListTotalRows(DowntimeCauseVO param) throws Exception {
        return getMapper().selectDowntimeCauseListTotalRows(param);
    }

    public List<DowntimeCauseVO> getDowntimeCauseList() throws Exception {
        // Passes null for both filter and paging, so the mapper statement receives neither.
        return getMapper().selectDowntimeCauseList(null, null);
    }

    public List<DowntimeCauseVO> getDowntimeCauseList(DowntimeCauseVO param) throws Exception {
        return getMapper().selectDowntimeCauseList(param, null);
    }

    public void copyDowntimeCause(DriveRecordDTO prevDriveRecord, DriveRecordDTO nextDriveRecord) {
        try {
            // Anonymous DowntimeCauseDTO subclass with only oeeSeq set, used as the getList
            // filter.
            List<DowntimeCauseDTO> list = getList(new DowntimeCauseDTO() {{
                setOeeSeq(prevDriveRecord.getOeeSeq());
            }});
            // Rows are changed in place, keeping their other fields but taking the next record's
            // oeeSeq and oeeYmd.
            list.stream().forEach(d -> {
                d.setOeeSeq(nextDriveRecord.getOeeSeq());
                d.setOeeYmd(nextDriveRecord.getOeeYmd());
            });
            addList(list);
        } catch (Exception e) {
            log.error("downtime cause copy fail.", e);
        }
    }
}
