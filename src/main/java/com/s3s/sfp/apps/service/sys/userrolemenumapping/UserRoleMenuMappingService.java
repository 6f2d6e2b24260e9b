/*
 * Replaces the whole menu mapping set of one role: saveMappingList deletes every existing row for
 * the VO's roleId, then inserts the VO's list, both inside a single @Transactional call.
 */
package com.s3s.sfp.apps.service.sys.userrolemenumapping;

import com.s3s.sfp.apps.service.sys.userrolemenumapping.dto.UserRoleMenuMappingDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserRoleMenuMappingService extends DefaultService<UserRoleMenuMappingDTO, UserRoleMenuMappingMapper> {

    private static final Logger logger = LoggerFactory.getLogger(UserRoleMenuMappingService.class);

    @Transactional
    public void saveMappingList(UserRoleMenuMappingVO vo) throws Exception {
        // The delete uses the VO's own roleId, not the list entries', so entries carrying another
        // roleId are inserted without their old rows being cleared.
        getMapper().deleteByRoleId(vo.getRoleId());
        addList(vo.getUserRoleMenuMappingList());
    }
}
