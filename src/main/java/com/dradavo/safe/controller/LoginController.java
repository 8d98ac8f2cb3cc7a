/*
 * Serves the login page, a four-digit image captcha, the main page and logout on top of LoginBase
 * helpers. The captcha code goes into the session as Validate_Code. The main page runs its login
 * steps once for each session that holds a UserEntity, and always loads resources.
 */
package com.dradavo.safe.controller;

import com.dradavo.core.session.SessionFactory;
import com.dradavo.joint.resouces.model.UserDataModel;
import com.dradavo.joint.validate.Captcha;
import com.dradavo.safe.listener.UserSessionListener;
import com.dradavo.safe.login.LoginBase;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 登录页、验证码、主页和退出
 */
@Controller
public class LoginController extends LoginBase {
	/**
	 * Session attribute used as a once-per-session marker: main binds the listener only while this
	 * attribute is absent.
	 */
	private static final String SESSION_LISTENER = "userSessionListener";
	private SecureRandom random = new SecureRandom();

	/**
	 * 登录页：RSA公钥、错误信息、是否显示验证码
	 */
	@RequestMapping("/login.do")
	public String login(Model model, HttpServletRequest request) throws Exception {
		doPublicKey(model);
		// The model is passed along too, so validateLoginTimes can add attributes besides the
		// returned error text.
		model.addAttribute("error", validateLoginTimes(request, model));
		return "login";
	}

	/**
	 * 验证码图片，验证码放在会话的 Validate_Code 中
	 */
	@RequestMapping("/captcha.do")
	public void captcha(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Gives 1000 to 9999, always four digits: nextInt returning 0 yields "1000" and nextInt
		// returning 8999 yields "9999".
		String code = String.valueOf(1000 + random.nextInt(9000));
		// Stored before drawing, replacing any earlier Captcha, so only the most recently
		// requested code is kept in the session.
		request.getSession().setAttribute("Validate_Code", new Captcha(code));
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		for (int i = 0; i < 8; i++) {
			// Each channel stays below 200, so the noise lines never match the white background.
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(80), random.nextInt(30), random.nextInt(80), random.nextInt(30));
		}
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
		g.drawString(code, 12, 24);
		g.dispose();
		response.setContentType("image/png");
		ImageIO.write(image, "png", response.getOutputStream());
	}

	/**
	 * 主页：每次登录绑定一次在线用户监听并记录登录日志
	 */
	@RequestMapping("/main.do")
	public String main(Model model, HttpServletRequest request) throws Exception {
		validationCasRequest(request);
		UserDataModel userEntity = (UserDataModel) SessionFactory.getSession().getObject("UserEntity");
		HttpSession session = request.getSession();
		// Both conditions matter: without the attribute check every visit to main would repeat the
		// login steps and rebind, and a missing UserEntity skips straight to changeResources.
		if (userEntity != null && session.getAttribute(SESSION_LISTENER) == null) {
			repeatLogin(userEntity.getUsername());
			session.setAttribute(SESSION_LISTENER, new UserSessionListener(userEntity, session));
			loginLog(request);
		}
		changeResources(model, request);
		return "main";
	}

	/**
	 * 退出：记录登出日志，结束会话，回到登录页
	 */
	@RequestMapping("/logout.do")
	public String logout(HttpServletRequest request) {
		logoutLog(request);
		updateCookie(request);
		SecurityContextHolder.clearContext();
		return "redirect:/login.do";
	}
}
