/*
 * MyBatis mapper for drive records, adding list queries, single-row lookups by machine and start
 * date, and an oeeSec update.
 */
package com.s3s.sfp.apps.service.oee.driverecord;

import com.s3s.sfp.apps.service.oee.driverecord.dto.DriveRecordDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DriveRecordMapper extends DefaultMapper<DriveRecordDTO> {
	
	/**
	 * MyBatis keys statements by method name, so both overloads share one statement that must
	 * handle either argument set.
	 */
	List<DriveRecordVO> selectOeeDriveRecordList(@Param(value = "param") DriveRecordVO param);
	
	List<DriveRecordVO> selectOeeDriveRecordList(@Param(value = "mcId") String mcId,
												@Param(value = "startDt") String startDt,
												@Param(value = "endDt") String endDt,
												@Param(value = "orderBy") String orderBy);
	
	/**
	 * Single-row results: no match gives null, and more than one matching row makes MyBatis throw.
	 */
	DriveRecordVO selectTopOneOeeDriveRecord(@Param(value = "mcId") String mcId, 
										 		@Param(value = "oeeSDate") String oeeSDate);
	
	DriveRecordVO selectOeeDriveRecordBeforeMax(@Param(value = "mcId") String mcId, 
			 									@Param(value = "oeeSDate") String oeeSDate);
	
	DriveRecordVO selectOeeDriveRecordNextMin(@Param(value = "mcId") String mcId, 
			 									@Param(value = "oeeSDate") String oeeSDate);
	
	int updateOeeSec(DriveRecordDTO driveRecordDTO);
}
