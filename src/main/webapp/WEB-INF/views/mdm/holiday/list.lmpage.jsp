<%-- 기준정보 > 휴일관리 (메뉴 /mdm/holiday/list): /mdm/holiday/list.{view-menu-location} --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="sfp" uri="/WEB-INF/tld/sfp.tld" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>SFP</title>
</head>
<body>
<header>
    <a href="${pageContext.request.contextPath}/logout">Logout</a>
    <sfp:menu topLevel="true"/>
</header>
<aside>
    <sfp:menu topLevel="false"/>
</aside>
<main>
    <table id="holidayList">
        <thead><tr><th>휴일일자</th><th>휴일명</th><th>설명</th></tr></thead>
        <tbody></tbody>
    </table>
</main>
<script>
    // 휴일 목록 (/apps/mdm/holiday/getList)
    fetch('${pageContext.request.contextPath}/apps/mdm/holiday/getList', {method: 'POST', headers: {'X-XSRF-TOKEN': '${_csrf.token}'}})
        .then(function (res) { return res.json(); })
        .then(function (list) {
            var body = document.querySelector('#holidayList tbody');
            list.forEach(function (h) {
                var tr = body.insertRow();
                [h.holidayYmd, h.holidayName, h.holidayDesc].forEach(function (v) { tr.insertCell().textContent = v || ''; });
            });
        });
</script>
</body>
</html>
