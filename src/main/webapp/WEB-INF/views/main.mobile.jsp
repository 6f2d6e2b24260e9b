<%-- 모바일 User-Agent 의 메인 (/main.mobile): 메뉴 태그가 전체 트리를 그림 --%>
<%@ include file="main.lmpage.jsp" %>
