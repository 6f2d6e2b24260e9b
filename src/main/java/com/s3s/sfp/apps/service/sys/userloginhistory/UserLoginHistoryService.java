/*
 * Records one login attempt, with the user id, client IP and success flag, through the add method
 * inherited from DefaultService. A row is written only when the login activity setting in
 * VariableDefine is switched on. Any exception raised inside the method is printed and swallowed,
 * so the caller gets no error from a failed insert.
 */
package com.s3s.sfp.apps.service.sys.userloginhistory;

import com.s3s.sfp.apps.define.VariableDefine;
import com.s3s.sfp.apps.service.sys.userloginhistory.dto.UserLoginHistoryDTO;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.tools.ServletTools;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserLoginHistoryService extends DefaultService<UserLoginHistoryDTO, UserLoginHistoryMapper> {

    private static final Logger logger = LoggerFactory.getLogger(UserLoginHistoryService.class);

    @Transactional
    public void addHistory(String userId, HttpServletRequest request, String successYn) {
        try {
            if (VariableDefine.UserActivityHistory.login.isUse()) {
                // An anonymous subclass's initializer block sets the three fields; the sequence
                // key and registration date are not set here.
                add(
                    new UserLoginHistoryDTO() {
                        {
                            setUserLoginId(userId);
                            setUserLoginIp(ServletTools.getClientIp(request));
                            setUserLoginSuccessYn(successYn);
                        }
                    }
                );
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
