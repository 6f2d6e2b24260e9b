package com.s3s.sfp.apps.service.dev.guide;

import com.s3s.sfp.apps.service.dev.guide.dto.GuideDTO;
import com.s3s.sfp.service.mybatis.DefaultMapper;
import com.s3s.sfp.service.mybatis.vo.TreeVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

// 매퍼 인터페이스를 정의하고 있으며, Mybatis 사용 MyBatis 매퍼는 SQL 문을 인터페이스 메서드에 연결하여 SQL 쿼리를 실행하는데 도움을 줍니다.
@Mapper
public interface GuideMapper extends DefaultMapper<GuideDTO> {
    public List<TreeVO> selectListGroupByGuideGroupCd(@Param("guideGroupCd") String guideGroupCd);
}
