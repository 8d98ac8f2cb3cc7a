/*
 * Test harness for the web tests. start picks a free port and publishes it, the H2 URL and a CAS
 * address on the same server as system properties. It then boots the webapp and loads
 * test-data.sql through a direct connection. The static url and context it fills are what every
 * test class reads afterwards. Browser sends requests with HttpURLConnection, carries the
 * JSESSIONID cookie from one call to the next and keeps the status, Location and body of the last
 * response. session maps that cookie back to the server-side HttpSession.
 */
package com.dradavo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 测试用：以内嵌 Jetty 启动真实的 web 应用(web.xml、Spring 配置、注解扫描)，数据库为内存 H2 加测试数据；
 * 每个测试类在自己的 JVM 中运行(pom 中 reuseForks=false)
 */
public class WebTestServer {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes, so
	 * the data loaded by start survives between the app's connections and those opened by connect.
	 */
	private static final String JDBC_URL = "jdbc:h2:mem:web;DB_CLOSE_DELAY=-1";
	private static Server server;
	private static WebAppContext webapp;
	public static String url;
	public static WebApplicationContext context;

	public static synchronized void start() throws Exception {
		// Together with synchronized, this makes every later call a no-op. Each test class can
		// call start in @BeforeClass, but settings changed after the first start (such as a Spring
		// profile) have no effect.
		if (server != null) {
			return;
		}
		int port;
		// Binding port 0 lets the OS choose a free port; the socket is closed at once so Jetty can
		// bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		url = "http://localhost:" + port;
		// These are set before server.start so that configuration read during startup already sees
		// them. cas.server points at this same server, where CasLoginTest expects url +
		// "/cas/login".
		System.setProperty("jdbc.url", JDBC_URL);
		System.setProperty("url", url);
		System.setProperty("cas.server", url + "/cas");
		server = new Server(port);
		// The webapp is served straight from the source folder at the root context path.
		webapp = new WebAppContext("src/main/webapp", "/");
		// AnnotationConfiguration is listed with the web.xml and fragment configurations so
		// annotated servlet components are picked up as well.
		webapp.setConfigurations(new Configuration[] { new AnnotationConfiguration(), new WebInfConfiguration(),
				new WebXmlConfiguration(), new MetaInfConfiguration(), new FragmentConfiguration(),
				new JettyWebXmlConfiguration() });
		// Limits the container classpath entries Jetty scans to paths ending in target/classes
		// (with or without a slash) and apache-jsp jars.
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/target/classes/?|.*/apache-jsp-[^/]*\\.jar$");
		server.setHandler(webapp);
		server.start();
		// This is read only after start, once Spring has put its root context into the servlet
		// context.
		context = WebApplicationContextUtils.getWebApplicationContext(webapp.getServletContext());
		// The test data is loaded after startup, over the same JDBC_URL the app uses, so the app
		// sees the rows.
		try (Connection conn = connect()) {
			conn.createStatement().execute("RUNSCRIPT FROM 'classpath:test-data.sql' CHARSET 'UTF-8'");
		}
	}

	/** 直接连接测试数据库(不经过 BaseService 和拦截器) */
	public static Connection connect() throws Exception {
		// Each call opens a new connection that the caller must close.
		return DriverManager.getConnection(JDBC_URL, "sa", "");
	}

	/** GET 请求，返回响应文本 */
	public static String get(String path) throws Exception {
		// A fresh Browser has no cookie, so this is always an anonymous request.
		return new Browser().get(path).body;
	}

	/** 浏览器所在的服务器端会话 */
	public static HttpSession session(Browser browser) {
		SessionHandler sessions = webapp.getSessionHandler();
		// The stored cookie is "JSESSIONID=value"; the prefix is cut off, and the id manager turns
		// the cookie value into the session id. The browser must already have received a session
		// cookie, or cookie is null and this throws.
		return sessions.getSession(sessions.getSessionIdManager().getId(browser.cookie.substring("JSESSIONID=".length())));
	}

	/** 像浏览器一样保留会话 cookie，不自动跟随重定向 */
	public static class Browser {
		/**
		 * Holds only "JSESSIONID=value" from the last matching Set-Cookie, with attributes after
		 * ';' dropped.
		 */
		private String cookie;
		public int status;
		public String location;
		public String body;

		/** 在登录页取RSA公钥，把倒序的密码作为大整数加密后提交登录 */
		public Browser login(String user, String password, String validateCode) throws Exception {
			// This calls Browser.get, so fetching the login page also gives this browser its
			// session cookie, which the later post carries. The first hex match is taken as the
			// modulus and the second as the exponent, so their order on the page matters.
			Matcher key = Pattern.compile("BigInt\\('0x([0-9a-f]+)'\\)").matcher(get("/login.do").body);
			key.find();
			BigInteger module = new BigInteger(key.group(1), 16);
			key.find();
			BigInteger empoent = new BigInteger(key.group(1), 16);
			// Example: "ab" reversed is "ba", whose UTF-8 bytes 0x62 0x61 form the positive
			// integer 0x6261 = 25185. That integer is raised to the exponent mod the modulus and
			// sent as hex. An empty password sends an empty pcode.
			String pcode = password.isEmpty() ? "" : new BigInteger(1, new StringBuilder(password).reverse().toString()
					.getBytes("UTF-8")).modPow(empoent, module).toString(16);
			// Only the user is URL-encoded; pcode is plain hex. A null validateCode leaves the
			// field out entirely.
			return post("/j_spring_security_check", "ucode=" + URLEncoder.encode(user, "UTF-8") + "&pcode=" + pcode
					+ (validateCode == null ? "" : "&validateCode=" + validateCode));
		}

		public Browser get(String path, String... headers) throws Exception {
			return send("GET", path, null, headers);
		}

		public Browser post(String path, String form) throws Exception {
			return send("POST", path, form);
		}

		private Browser send(String method, String path, String form, String... headers) throws Exception {
			// Absolute URLs, such as the CAS redirects, are used as they are; other paths are
			// appended to the server url.
			HttpURLConnection conn = (HttpURLConnection) new URL(path.startsWith("http") ? path : url + path).openConnection();
			// Redirects are not followed, so tests can assert 302 and read Location themselves.
			conn.setInstanceFollowRedirects(false);
			conn.setRequestMethod(method);
			if (cookie != null) {
				conn.setRequestProperty("Cookie", cookie);
			}
			// headers are name/value pairs; an odd trailing name is ignored.
			for (int i = 0; i + 1 < headers.length; i += 2) {
				conn.setRequestProperty(headers[i], headers[i + 1]);
			}
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				// Writing the body after setDoOutput sends it as the POST payload, form-encoded,
				// in UTF-8.
				conn.getOutputStream().write(form.getBytes("UTF-8"));
			}
			status = conn.getResponseCode();
			// Only a JSESSIONID cookie replaces the stored one. A response without it keeps the
			// old session cookie.
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (setCookie != null && setCookie.startsWith("JSESSIONID")) {
				cookie = setCookie.split(";")[0];
			}
			location = conn.getHeaderField("Location");
			// Responses of 400 and above are read from the error stream, which may be null. The
			// loop guard handles that case, and try-with-resources accepts a null resource.
			try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; in != null && (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				// The body is decoded as UTF-8 whatever charset the response declares.
				body = out.toString("UTF-8");
			}
			// Returning this lets calls chain, and the fields always describe the latest response.
			return this;
		}
	}
}
