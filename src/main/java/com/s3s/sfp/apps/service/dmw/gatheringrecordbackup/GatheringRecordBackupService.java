package com.s3s.sfp.apps.service.dmw.gatheringrecordbackup;

import com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.dto.GatheringRecordBackupDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 모니터링 관리 > 수집이력백업테이블관리 > 서비스
 * - 수집이력 백업 테이블의 데이터 SELECT UPDATE DELETE INSERT 적용한다.
 */
@Service
public class GatheringRecordBackupService extends DefaultService<GatheringRecordBackupDTO, GatheringRecordBackupMapper> {
    /**
     * insertByDmwGatheringRecord takes the VO rather than the DTO so that topCount travels with
     * the insert, and it returns the mapper's row count.
     */
    private static final Logger logger = LoggerFactory.getLogger(GatheringRecordBackupService.class);


    /**
     * DMW(gathering_record_backup) 데이터 삽입
     * @param  gatheringRecordBackupVO
     * @return int
     */
    public int insertByDmwGatheringRecord(GatheringRecordBackupVO gatheringRecordBackupVO) { return getMapper().insertByDmwGatheringRecord(gatheringRecordBackupVO); }
}
