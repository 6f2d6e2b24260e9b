<%-- 접근 거부 (denied-page) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>SFP</title>
</head>
<body>
<p class="denied">접근 권한이 없습니다.</p>
<p><a href="javascript:history.back()">Back</a> <a href="${pageContext.request.contextPath}/logout">Logout</a></p>
</body>
</html>
