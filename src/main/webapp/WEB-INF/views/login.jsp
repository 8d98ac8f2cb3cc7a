<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>权限中心 - 登录</title>
</head>
<body>
	<h2>权限中心</h2>
	<p id="error" style="color: red">${error}</p>
	<form method="post" action="${pageContext.request.contextPath}/j_spring_security_check" onsubmit="return encryptPassword()">
		<p>用户名：<input name="ucode"></p>
		<p>密码：<input type="password" id="password"><input type="hidden" name="pcode" id="pcode"></p>
		<% if (Boolean.TRUE.equals(request.getAttribute("showVerifyCode"))) { %>
		<p>验证码：<input name="validateCode"> <img src="${pageContext.request.contextPath}/captcha.do" alt="验证码"></p>
		<% } %>
		<p><button type="submit">登录</button></p>
	</form>
	<script>
		// 密码倒序后作为大整数做RSA加密(服务器解密后再倒序)
		function encryptPassword() {
			var password = document.getElementById('password').value;
			var result = '';
			if (password) {
				var n = BigInt('0x${module}'), e = BigInt('0x${empoent}'), m = 0n, r = 1n;
				new TextEncoder().encode(password.split('').reverse().join('')).forEach(function(b) {
					m = (m << 8n) | BigInt(b);
				});
				for (var base = m % n; e > 0n; e >>= 1n, base = base * base % n) {
					if (e & 1n) r = r * base % n;
				}
				result = r.toString(16);
			}
			document.getElementById('pcode').value = result;
			return true;
		}
	</script>
</body>
</html>
