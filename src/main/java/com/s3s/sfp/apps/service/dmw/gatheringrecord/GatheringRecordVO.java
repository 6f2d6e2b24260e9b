package com.s3s.sfp.apps.service.dmw.gatheringrecord;

import com.s3s.sfp.apps.service.dmw.gatheringrecord.dto.GatheringRecordDTO;

/**
 * 모니터링 관리 > 수집이력테이블관리 > VO
 * - 조회/삭제 건수(topCount)를 추가로 담는다.
 */
public class GatheringRecordVO extends GatheringRecordDTO {
	/**
	 * This is a primitive int, so a count that was never set is 0, not null.
	 */
	private int topCount;

	public int getTopCount() {
		return topCount;
	}

	public void setTopCount(int topCount) {
		this.topCount = topCount;
	}

}
