/*
 * Manages user accounts on top of the generic service and hashes any non-empty password with the
 * injected PasswordEncoder before add or modify. The checked update loads the stored row and
 * verifies the supplied current password against its hash. It can then swap in a new password and
 * hands off to modify, which does the hashing.
 */
package com.s3s.sfp.apps.service.sys.user;

import com.s3s.sfp.apps.service.sys.user.dto.UserDTO;
import com.s3s.sfp.apps.service.sys.userrolemapping.dto.UserRoleMappingDTO;
import com.s3s.sfp.service.mybatis.DefaultService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@RequiredArgsConstructor
@Service
public class UserService extends DefaultService<UserDTO, UserMapper> {

	private static final Logger logger = LoggerFactory.getLogger(UserService.class);

	private final PasswordEncoder passwordEncoder;

	/**
	 * Returns true when selectDetail finds a row for the given key fields and false when it
	 * returns null.
	 */
	public boolean checkDuplication(UserDTO vo) throws Exception {
		UserDTO resultVo = getMapper().selectDetail(vo);
		if(resultVo != null)
			return true;
		else
			return false;
	}

	/**
	 * 계정 수정 (기존 계정 비밀번호 검증 포함)
	 */
	@Transactional
	public UserDTO modifyUserByCheckPwAndMergeUserRoleMapping(UserVO userVO, List<UserRoleMappingDTO> userRoleList) throws Exception {

		// The user row must exist, because resultVO is dereferenced right away.
		UserDTO resultVO = getMapper().selectDetail(userVO);
		// A wrong current password returns null and changes nothing, so callers treat null as a
		// rejection.
		if (!passwordEncoder.matches(userVO.getUserPw(), resultVO.getUserPw())){
			return null;
		}

		// Without a new password, userPw still holds the plain current password, and modify stores
		// it again as a fresh hash.
		if (!StringUtils.isEmpty(userVO.getChangeUserPw())) {
			userVO.setUserPw(userVO.getChangeUserPw());
		}

		modify(userVO);

		// Returns the row as it was before the update, including the old password hash.
		return resultVO;

	}


	@Override
	@Transactional
	public int modify(UserDTO param) throws Exception {
		// Null or empty passwords skip hashing and reach super.modify unchanged.
		if (!StringUtils.isEmpty(param.getUserPw())) {
			param.setUserPw(passwordEncoder.encode(param.getUserPw()));
		}
		return super.modify(param);
	}

	@Override
	@Transactional
	public int add(UserDTO param) throws Exception {
		// A missing adminYn defaults to "N" before the insert.
		if (StringUtils.isEmpty(param.getAdminYn())) param.setAdminYn("N");
		if (!StringUtils.isEmpty(param.getUserPw())) {
			param.setUserPw(passwordEncoder.encode(param.getUserPw()));
		}
		return super.add(param);
	}
}
