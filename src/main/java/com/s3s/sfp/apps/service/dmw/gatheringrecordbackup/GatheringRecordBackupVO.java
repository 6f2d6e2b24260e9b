/*
 * Extends the backup DTO with an int topCount, which stays 0 unless setTopCount is called, as an
 * int field cannot be null.
 */
package com.s3s.sfp.apps.service.dmw.gatheringrecordbackup;

import com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.dto.GatheringRecordBackupDTO;

/**
 * 모니터링 관리 > 수집이력백업테이블관리 > VO
 * - 처리 건수(topCount)를 추가로 담는다.
 */
public class GatheringRecordBackupVO extends GatheringRecordBackupDTO {
    private int topCount;

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }
}
