<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>权限中心</title>
</head>
<body>
	<h2>权限中心</h2>
	<p>欢迎，<span id="realname">${realname}</span>(<span id="username">${username}</span>)，${orgname}</p>
	<p>在线用户：<span id="onlineUser">${onlineUser}</span>，管理员：<span id="superuser">${superuser}</span></p>
	<p>功能：<span id="functions">${functions}</span></p>
	<p><a href="${pageContext.request.contextPath}/logout.do">退出</a></p>
</body>
</html>
