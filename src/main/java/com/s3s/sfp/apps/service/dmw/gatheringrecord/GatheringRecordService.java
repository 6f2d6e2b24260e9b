package com.s3s.sfp.apps.service.dmw.gatheringrecord;

import com.s3s.sfp.apps.define.VariableDefine;
import com.s3s.sfp.apps.service.dmw.gatheringrecord.dto.GatheringRecordDTO;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.tools.DateTools;
import com.s3s.sfp.tools.NumberTools;

import java.text.ParseException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 모니터링 관리 > 수집이력테이블관리 > 서비스
 * - 수집(gathering) 테이블의 데이터 SELECT UPDATE DELETE INSERT 적용한다.
 */
@Service
public class GatheringRecordService extends DefaultService<GatheringRecordDTO, GatheringRecordMapper> {
    private static final Logger logger = LoggerFactory.getLogger(GatheringRecordService.class);

    /**
     * 읽지 않은(N) 데이터 조회
     * @param  systemDeviceType : 장비타입
     * @param  topCount : 조회할 최대 건수
     * @return List<GatheringRecordVO>
     */
    public List<GatheringRecordVO> noReadList(String systemDeviceType, int topCount) throws Exception {

        // Double-brace initialisation passes an anonymous subclass of GatheringRecordVO to the
        // mapper. Only unread ("N") rows of this device type are requested, at most topCount of
        // them.
        return getMapper().selectGatheringRecordTopList(new GatheringRecordVO(){{
            setSystemDeviceType(systemDeviceType);
            setTopCount(topCount);
            setReadYn("N");
        }});
    }

    /**
     * 읽음 처리
     * @param  gatheringSeq : 아이디값
     * @return int
     */
    public int readProcess(String gatheringSeq) throws Exception {
        // The mapper returns the number of rows updated, so 0 means no row matched gatheringSeq.
        return getMapper().readProcess(gatheringSeq);
    }

    /**
     * DMW(gathering_record) 데이터 삭제
     * [공통호출 : autoRemove()]
     * @param  gatheringRecordVO
     * @return int
     */
    public int deleteByAuto(GatheringRecordVO gatheringRecordVO) { return getMapper().deleteByAuto(gatheringRecordVO); }

    /**
     * 시스템변수에 설정된 보관일수가 지난 수집이력을 설정 건수만큼 삭제
     */
    @Async
    @Transactional(rollbackFor = Exception.class)
    public void autoRemove(String cTime) throws ParseException {
        // This runs asynchronously, so the caller neither waits nor sees a ParseException.
        // rollbackFor also covers that checked exception.
        String groupCd = VariableDefine.DmwGatheringRecord.getVariableGroupCd();

        //시스템변수 관련 설정값 가져오기
        int dmwDeletePreviousDay = NumberTools.parseInt(MemoryManager.getColumn("sys_variable",VariableDefine.mValue, groupCd, VariableDefine.DmwGatheringRecord.dmwDeletePreviousDay.getCd()), 3);
        // 3 (retention days) and 100 (delete batch size) are passed to NumberTools.parseInt as
        // fallbacks for these settings.
        int deleteCount = NumberTools.parseInt(MemoryManager.getColumn("sys_variable",VariableDefine.mValue,groupCd,VariableDefine.DmwGatheringRecord.deleteCount.getCd()), 100);

        //gatheringRecord 조건설정을 위한 과거일자 설정
        String readDt = DateTools.add(DateTools.getDateTimeString(), "yyyy-MM-dd HH:mm:ss", "d", dmwDeletePreviousDay * -1);
        // The cut-off is now minus the retention days in yyyy-MM-dd HH:mm:ss form. For example,
        // with 3 days, a run at day 10 12:00:00 gives day 7 12:00:00.
        GatheringRecordVO gatheringRecordVO = new GatheringRecordVO(){{
            setReadDt(readDt);
            setTopCount(deleteCount);
        }};

        // The deleted row count is dropped here, because the async void method has no way to
        // return it.
        deleteByAuto(gatheringRecordVO);
    }
}
