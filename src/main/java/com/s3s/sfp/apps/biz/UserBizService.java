/*
 * Pairs user writes with writes to that user's role mappings so both run in one Spring
 * transaction. By default Spring rolls back on runtime exceptions and errors, not on checked
 * Exception.
 */
package com.s3s.sfp.apps.biz;

import com.s3s.sfp.apps.service.sys.user.UserService;
import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;
import com.s3s.sfp.apps.service.sys.userrolemapping.UserRoleMappingService;
import com.s3s.sfp.apps.service.sys.userrolemapping.dto.UserRoleMappingDTO;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserBizService {
    private static final Logger logger = LoggerFactory.getLogger(UserBizService.class);

    private final UserService userService;
    private final UserRoleMappingService userRoleMappingService;

    /**
     * Replaces the mapping set: all mappings for the user id are deleted before the given list is
     * added, so an empty list leaves the user with none.
     */
    @Transactional
    public void modifyUserAndMergeUserRoleMapping(UserDTO param, List<UserRoleMappingDTO> userRoleList) throws Exception {
        userService.modify(param);

        userRoleMappingService.delete(new UserRoleMappingDTO() {{
            setUserId(param.getUserId());
        }});
        userRoleMappingService.addList(userRoleList);
    }

    /**
     * Removes the user, then every mapping that carries the user's id.
     */
    @Transactional
    public void deleteUserAndMergeUserRoleMapping(UserDTO param) throws Exception {
        userService.delete(param);
        userRoleMappingService.delete(new UserRoleMappingDTO() {{
            setUserId(param.getUserId());
        }});
    }

    /**
     * User ids inside userRoleList are not checked against param here.
     */
    @Transactional
    public void addUserAndAddUserRoleMapping(UserDTO param, List<UserRoleMappingDTO> userRoleList) throws Exception {
        userService.add(param);
        userRoleMappingService.addList(userRoleList);
    }

    public UserBizService(final UserService userService, final UserRoleMappingService userRoleMappingService) {
        this.userService = userService;
        this.userRoleMappingService = userRoleMappingService;
    }
}
