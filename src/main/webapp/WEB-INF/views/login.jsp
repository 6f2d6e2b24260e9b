<%-- 로그인 (login-page, fail-page): 실패 시 authenticate_fail_message_code 1 사용자 없음, 2 비밀번호 불일치, 3 기타 --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="sfp" uri="/WEB-INF/tld/sfp.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>SFP</title>
</head>
<body>
<form method="post" action="${ctx}/j_spring_security_check">
    <p><label>ID <input type="text" name="j_username" value="<c:out value="${j_username}"/>" autofocus></label></p>
    <p><label>PW <input type="password" name="j_password"></label></p>
    <c:if test="${not empty _csrf}"><input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}"></c:if>
    <p>
        <select name="locale">
            <option value="ko" ${param.locale == 'en' ? '' : 'selected'}>한국어</option>
            <option value="en" ${param.locale == 'en' ? 'selected' : ''}>English</option>
        </select>
        <button type="submit">Login</button>
    </p>
    <c:if test="${not empty authenticate_fail_message_code}">
        <p class="fail" data-code="${authenticate_fail_message_code}"><sfp:errorMessage key="login.${authenticate_fail_message_code}" language="${param.locale}"/></p>
    </c:if>
</form>
</body>
</html>
