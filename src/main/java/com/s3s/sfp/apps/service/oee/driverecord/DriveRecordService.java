/*
 * Service for drive records that forwards each call to DriveRecordMapper; the lookup methods pass
 * driveStartDt through as the mapper's oeeSDate.
 */
package com.s3s.sfp.apps.service.oee.driverecord;

import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DriveRecordService extends DefaultService<DriveRecordDTO, DriveRecordMapper> {
	private static final Logger logger = LoggerFactory.getLogger(DriveRecordService.class);
	
	/**
	 * The whole VO is bound as param; the mapper's separate-values overload is not used here.
	 */
	public List<DriveRecordVO> getOeeDriveRecordList(DriveRecordVO driveRecordVO) throws Exception {		
		return getMapper().selectOeeDriveRecordList(driveRecordVO);
	}
	
	/**
	 * Returns whatever the mapper returns, including null when no row matches.
	 */
	public DriveRecordVO getTopOneOeeDriveRecord(String mcId, String driveStartDt) throws Exception {
		return getMapper().selectTopOneOeeDriveRecord(mcId, driveStartDt);
	}
	
	public DriveRecordVO getOeeDriveRecordBeforeMax(String mcId, String driveStartDt) throws Exception {
		return getMapper().selectOeeDriveRecordBeforeMax(mcId, driveStartDt);
	}
	
	public DriveRecordVO getOeeDriveRecordNextMin(String mcId, String driveStartDt) throws Exception {
		return getMapper().selectOeeDriveRecordNextMin(mcId, driveStartDt);
	}
	
	/**
	 * rollbackFor=Exception.class makes checked exceptions roll back too, not only the unchecked
	 * ones Spring rolls back by default.
	 */
	@Transactional(rollbackFor=Exception.class)
	public int updateOeeSec(DriveRecordDTO driveRecordDTO) throws Exception {
		return getMapper().updateOeeSec(driveRecordDTO);
	}
}
