package com.s3s.sfp.apps.service.dmw.gatheringrecord;

import com.s3s.sfp.apps.service.dmw.gatheringrecord.dto.GatheringRecordDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 모니터링 관리 > 수집이력테이블관리 > 매퍼
 * - 수집(gathering) 테이블의 데이터 SELECT UPDATE DELETE INSERT 적용한다.
 */
@Mapper
public interface GatheringRecordMapper extends DefaultMapper<GatheringRecordDTO> {
	/** 특정데이터 조건검색*/
	List<GatheringRecordVO> selectGatheringRecordTopList(@Param("param") GatheringRecordVO gatheringRecordVO);

	/** 읽음 처리 */
	int readProcess(@Param("gatheringSeq") String gatheringSeq);

	/** 자동 삭제 */
	int deleteByAuto(GatheringRecordVO gatheringRecordVO);
}
