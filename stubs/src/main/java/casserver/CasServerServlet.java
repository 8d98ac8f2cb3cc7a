/*
 * Imitates a CAS server: login issues a ticket for any non-blank username without a password,
 * unlike real CAS, which checks credentials first.
 */
package casserver;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * CAS 服务器的替身(单点登录服务不在此重建)，设置 cas.server 指向本机的 /cas：
 * /cas/login 显示只有用户名的表单，为输入的用户名签发票据并重定向回 service；
 * /cas/serviceValidate 对签发过的票据(只能验证一次)按 CAS 2.0 返回 XML，其它票据返回失败；
 * /cas/logout 显示已退出。
 */
@WebServlet(urlPatterns = { "/cas/login", "/cas/serviceValidate", "/cas/logout" })
public class CasServerServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	/** 票据 -> {用户名, service} */
	private final Map<String, String[]> tickets = new ConcurrentHashMap<String, String[]>();
	private final SecureRandom random = new SecureRandom();

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		req.setCharacterEncoding("UTF-8");
		String service = req.getParameter("service");
		String path = req.getServletPath();
		if (path.endsWith("/serviceValidate")) {
			String[] issued = tickets.remove(String.valueOf(req.getParameter("ticket")));
			resp.setContentType("text/xml;charset=UTF-8");
			String result = issued != null && issued[1].equals(service)
					? "<cas:authenticationSuccess><cas:user>" + escape(issued[0]) + "</cas:user></cas:authenticationSuccess>"
					: "<cas:authenticationFailure code=\"INVALID_TICKET\">票据无效</cas:authenticationFailure>";
			resp.getWriter().write("<cas:serviceResponse xmlns:cas=\"http://www.yale.edu/tp/cas\">" + result
					+ "</cas:serviceResponse>");
			return;
		}
		resp.setContentType("text/html;charset=UTF-8");
		if (path.endsWith("/logout")) {
			resp.getWriter().write("<html><body><p>已退出。</p></body></html>");
			return;
		}
		String username = req.getParameter("username");
		if (username == null || username.trim().isEmpty() || service == null) {
			resp.getWriter().write("<html><body><form method=\"post\">用户名：<input name=\"username\">"
					+ "<input type=\"hidden\" name=\"service\" value=\"" + escape(String.valueOf(service)) + "\">"
					+ "<button type=\"submit\">登录</button></form></body></html>");
			return;
		}
		String ticket = "ST-" + new BigInteger(130, random).toString(32);
		// Unvalidated tickets stay here indefinitely, whereas real CAS expires service tickets
		// after a short time.
		tickets.put(ticket, new String[] { username.trim(), service });
		resp.sendRedirect(service + (service.contains("?") ? "&" : "?") + "ticket=" + URLEncoder.encode(ticket, "UTF-8"));
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
