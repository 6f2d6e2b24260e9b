package com.s3s.sfp.apps.service.dmw.gatheringrecordbackup;

import com.s3s.sfp.apps.service.dmw.gatheringrecordbackup.dto.GatheringRecordBackupDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * 모니터링 관리 > 수집이력백업테이블관리 > 매퍼
 * - 수집이력 백업 테이블의 데이터 SELECT UPDATE DELETE INSERT 적용한다.
 */
@Mapper
public interface GatheringRecordBackupMapper extends DefaultMapper<GatheringRecordBackupDTO> {
    /** 수집이력 데이터를 백업 테이블에 삽입 */
    int insertByDmwGatheringRecord(GatheringRecordBackupVO gatheringRecordBackupVO);
}
