<%-- 메인 (success-page): /main.{view-menu-location} --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="sfp" uri="/WEB-INF/tld/sfp.tld" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="user" value="${sessionScope['@AuthenticatedInfo']}"/>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>SFP</title>
    <script src="${ctx}/resources/js/message/phrase.js"></script>
    <script src="${ctx}/resources/js/message/interpreter.js"></script>
    <script src="${ctx}/resources/js/message/error-message.js"></script>
</head>
<body>
<header>
    <c:if test="${not empty user}">
        <span class="user"><sfp:interpreter domain="common" word="user"/>: <sfp:phrase key="main.welcome" param="name:${user.userName}"/></span>
    </c:if>
    <a href="${ctx}/logout">Logout</a>
    <sfp:menu topLevel="true"/>
</header>
<aside>
    <sfp:menu topLevel="false"/>
</aside>
<main>
    <button type="button"><sfp:phrase key="common.save"/></button>
</main>
<script>
    // 화면 스크립트용 문구
    var loginFailMessage = '<sfp:errorMessage key="login.3"/>';
</script>
</body>
</html>
