/*
 * Writes one URL access history row per call through the inherited add method, but only when two
 * VariableDefine settings allow it. The row holds the user id, the client IP read from the
 * request, the URL and a success flag.
 */
package com.s3s.sfp.apps.service.sys.userurlaccesshistory;

import com.s3s.sfp.apps.define.VariableDefine;
import com.s3s.sfp.apps.service.sys.userurlaccesshistory.dto.UserUrlAccessHistoryDTO;
import com.s3s.sfp.service.mybatis.DefaultService;
import com.s3s.sfp.tools.ServletTools;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserUrlAccessHistoryService extends DefaultService<UserUrlAccessHistoryDTO, UserUrlAccessHistoryMapper> {

    @Transactional
    public void addHistory(final String userId, final HttpServletRequest request, final String url, final String successYn) {
        try {
            // Both checks run on every call; if either returns false, the method returns without
            // writing anything.
            if (VariableDefine.UserActivityHistory.urlAccess.isUse() && VariableDefine.UserActivityHistory.onlyPage.isUse(request)) {
                final UserUrlAccessHistoryDTO dto = new UserUrlAccessHistoryDTO();
                // The user id goes into userUrlAccessId; the sequence and regDt fields are left
                // unset here.
                dto.setUserUrlAccessId(userId);
                dto.setUserUrlAccessIp(ServletTools.getClientIp(request));
                dto.setUserUrlAccessAddress(url);
                dto.setUserUrlAccessSuccessYn(successYn);
                this.add(dto);
            }
        } catch (final Exception e) {
            // Any exception, including one from the insert, is printed and swallowed, so a failed
            // history write never reaches the caller.
            e.printStackTrace();
        }
    }
}
