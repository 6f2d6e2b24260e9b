/*
 * Builds a two-level guide tree. Each group row that MemoryManager returns for the sys_code_slave
 * and guide_group_cd keys becomes a parent node, and its children come from a mapper query
 * filtered by that group's slaveCd.
 */
package com.s3s.sfp.apps.service.dev.guide;

import com.s3s.sfp.apps.service.dev.guide.dto.GuideDTO;
import com.s3s.sfp.manager.memory.MemoryManager;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.service.mybatis.vo.TreeVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

// 데이터 처리기능(비즈니스 로직)을 담당하는 부분, 실제로 데이터를 처리하거나, 특정한 작업을 수행함.
@Service
public class GuideService extends DefaultService<GuideDTO, GuideMapper> {

    private static final Logger logger = LoggerFactory.getLogger(GuideService.class);

    public List<TreeVO> getGuideTree(){
        // 그룹 리스트 가져오기
        List<Map<String, String>> codeMap = MemoryManager.getGroupList("sys_code_slave", "guide_group_cd");

        List<TreeVO> tree = new ArrayList<>();

        for (Map<String, String> map : codeMap) {
            tree.add(new TreeVO(){{
                setKey(map.get("slaveCd"));
                setTitle(map.get("slaveName"));
                // Runs one mapper query per group while the node is being built. An empty group
                // list gives an empty tree and no queries. Each node is an anonymous TreeVO
                // subclass.
                setChildren(getListGroupByGuideGroupCd(map.get("slaveCd")));
            }});
        }

        return tree;

    }

    public List<TreeVO> getListGroupByGuideGroupCd(String guideGroupCd){
        return getMapper().selectListGroupByGuideGroupCd(guideGroupCd);
    }


}
