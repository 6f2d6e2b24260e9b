package com.s3s.sfp.security.handler;

import com.s3s.sfp.apps.service.sys.menuresourcegroupmapping.MenuResourceGroupMappingVO;
import com.s3s.sfp.security.SessionVO;
import com.s3s.sfp.security.SfpAuthenticationProvider;
import com.s3s.sfp.security.voter.SfpAccessDecisionVoter;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Static helpers that write and read the per-session SessionVO and check URL access through the
 * configured voter.
 */
public class SessionHandler {

    /**
     * Returned by getSessionVO when the session or its attribute is absent. The same object goes
     * to every such caller.
     */
    private static SessionVO sessionVO = new SessionVO(); // 관리자 모드 Session VO 매핑
    public static SfpAccessDecisionVoter voter;

    public static final String AUTHENTICATED_INFO_ATTRIBUTE = "@AuthenticatedInfo";

    /**
     * Session에 필요한 값들 적재
     *
     * @param session
     * @param userId
     * @param userName
     * @param list
     * @param isSuper
     */
    public static void setSession(HttpSession session, String userId, String userName, List<MenuResourceGroupMappingVO> list, boolean isSuper) {
        // A new object is built on every call and replaces any SessionVO already stored under the
        // attribute.
        SessionVO sessionVO = new SessionVO();
        sessionVO.setUserId(userId);
        sessionVO.setUserName(userName);
        sessionVO.setSuperUser(isSuper);
        // When list is null, setRoleList is not called, so the role list keeps the SessionVO
        // default.
        if (list != null) {
            sessionVO.setRoleList(list);
        }
        session.setAttribute(AUTHENTICATED_INFO_ATTRIBUTE, sessionVO);
    }

    /**
     * 접근 권한 판단에 사용할 Voter 설정
     *
     * @param voter
     */
    public static void setAccessDecisionVoter(SfpAccessDecisionVoter voter) {
        SessionHandler.voter = voter;
    }

    /**
     * ServletRequest에 채워진 값을 SessionVO로 별도 추출
     *
     * @param req
     * @return SessionVO
     */
    public static SessionVO getSessionVO(HttpServletRequest req) {
        // getSession() without an argument creates a session if none exists.
        HttpSession session = req.getSession();
        return getSessionVO(session);
    }

    /**
     * 현재 요청의 Session에 채워진 값을 SessionVO로 별도 추출
     *
     * @return SessionVO
     */
    public static SessionVO getSessionVO() {
        HttpSession session = getSession();
        return getSessionVO(session);
    }

    /**
     * HttpSession에 채워진 값을 SessionVO로 별도 추출
     *
     * @param session
     * @return
     */
    private static SessionVO getSessionVO(HttpSession session) {
        // Never returns null. A missing session or attribute yields the static default object.
        if (session == null || session.getAttribute(AUTHENTICATED_INFO_ATTRIBUTE) == null) {
            return sessionVO;
        } else {
            return (SessionVO) session.getAttribute(AUTHENTICATED_INFO_ATTRIBUTE);
        }
    }

    /**
     * ServletRequestAttribute로 부터 Session 별도 추출
     *
     * @return
     */
    public static HttpSession getSession() {
        // currentRequestAttributes throws when no request is bound to the current thread. That
        // case returns null, and getSessionVO then falls back to the default.
        try {
            ServletRequestAttributes servletRA = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
            return servletRA.getRequest().getSession();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every URL is allowed when auth mode is off or no voter has been set. Otherwise an abstain or
     * grant from the voter counts as allowed.
     */
    public static boolean isAccessPath(String url) {
        if (SfpAuthenticationProvider.isAuthMode() && voter != null) {
            return voter.decideAccess(SecurityContextHolder.getContext().getAuthentication(), url);
        } else {
            return true;
        }
    }

}
