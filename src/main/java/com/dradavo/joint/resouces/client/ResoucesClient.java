/*
 * Routes account, resource and log calls either to the in-process ResoucesService or, when
 * isLocalHost is false, to a remote REST service. Remote calls build GET URLs under url +
 * "/ws/RestService/..." and read the whole response body as UTF-8 text. findResouces fetches a
 * resource model and the user's details and stores them in the shared session; cleanModel clears
 * that session. The resource, user-info and login-check methods run checkValidity first. Most
 * failures are printed and become false or null, while findResouces wraps them in a
 * ServiceException.
 */
package com.dradavo.joint.resouces.client;

import com.alibaba.fastjson.JSON;
import com.dradavo.core.Config;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.exception.WithoutPermissionException;
import com.dradavo.core.license.LicenseManager;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.core.util.StringUtils;
import com.dradavo.joint.cache.InitSafeService;
import com.dradavo.joint.resouces.ResoucesService;
import com.dradavo.joint.resouces.model.ResoucesModel;
import com.dradavo.joint.resouces.model.UserDataModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Path;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

@Controller
@Path("/")
public class ResoucesClient {

	private static Logger logger = Logger.getLogger(ResoucesClient.class);

	/**
	 * Base address and mode are fixed at construction; every method reads isLocalHost to choose
	 * between the local service and the remote URL.
	 */
	private String url = null;
	public HttpServletRequest request = null;
	private boolean isLocalHost = false;

	@Autowired
	public ResoucesService resoucesService;
	
	/**
	 * Takes both the base URL and the mode from Config; resoucesService is filled by Spring
	 * injection, not by either constructor.
	 */
	public ResoucesClient()
	{
		url = Config.getUrl();
		isLocalHost = Config.isLocalHost();
	}
	
	/**
	 * Sets the base URL and mode explicitly; the local branches still call resoucesService, which
	 * this constructor does not assign.
	 */
	public ResoucesClient(String _url,boolean isLocalHost)
	{
		this.url = _url;
		this.isLocalHost = isLocalHost;
	}

	/**
	 * Both arguments must be non-empty or a ServiceException is thrown before the license check.
	 * The local branch only calls InitSafeService.getRoles and writes nothing to the session. The
	 * remote branch issues two requests, one here and one inside getUserInfo, before writing any
	 * session key.
	 */
	public void findResouces(String username, String systemid) throws WithoutPermissionException, ServiceException {
		if (StringUtils.isEmpty(username)||StringUtils.isEmpty(systemid)) throw new ServiceException("参数[username] | [systemid]不能为空！");
		checkValidity();
		if(isLocalHost)
		{
			try {
				InitSafeService.getRoles(username);
			} catch (ServiceException e) {
				e.printStackTrace();
				throw e;
			}
			return;
		}
		else
		{
			try {
				// The username is URL-encoded but systemid is appended as given. For example,
				// username "a b" becomes "a+b", because URLEncoder encodes a space as '+'.
				String geturl = this.url + "/ws/RestService/findResouces/"+URLEncoder.encode(username, "UTF-8")+"/"+systemid;
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				ResoucesModel rModel = JSON.parseObject(json, ResoucesModel.class);
				// getUserInfo repeats the license check and makes its own request. If it returns
				// null, the resource keys and UserEntity are already written when getOrgid throws,
				// and the catch below turns that into a ServiceException.
				UserDataModel userModel = this.getUserInfo(username);
				SessionFactory.getSession().setObject("Function", rModel.getFunctions());
				SessionFactory.getSession().setObject("SQLList", rModel.getDataSQLs());
				SessionFactory.getSession().setObject("LayerList", rModel.getLayers());
				SessionFactory.getSession().setObject("ScopeList", rModel.getScopes());
				SessionFactory.getSession().setObject("LayerConditionMap", rModel.getLayerCondition());
				SessionFactory.getSession().setObject("FunctionUrl", rModel.getFunctionUrl());
				SessionFactory.getSession().setObject("UserEntity", userModel);
				SessionFactory.getSession().setObject("CurrentOrgID", userModel.getOrgid());
				SessionFactory.getSession().setObject("CurrentOrgName", userModel.getOrgName());
				SessionFactory.getSession().setObject("CurrentUserName", userModel.getUsername());
				SessionFactory.getSession().setObject("CurrentUserID", userModel.getUserid());
			} catch (Exception e) {
				e.printStackTrace();
				throw new ServiceException("获取用户资源失败，原因：" + e.getMessage());
			} 
		}
	}
	
	// 获取用户信息
	public UserDataModel getUserInfo(String username) throws WithoutPermissionException, ServiceException
	{
		// The local branch parses the JSON string returned by resoucesService. A ServiceException
		// there, or an IOException in the remote branch, is printed and yields null. Runtime
		// exceptions, such as a JSON parse failure, are not caught.
		if(StringUtils.isEmpty(username)) throw new ServiceException("参数[username]不能为空！");
		checkValidity();
		if(isLocalHost)
		{
			try {
				UserDataModel usermodel = JSON.parseObject(resoucesService.getUserInfo(username), UserDataModel.class);
				return usermodel;
			} catch (ServiceException e) {
				e.printStackTrace();
			} 
		return null;
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/getUserInfo/"+URLEncoder.encode(username, "UTF-8");
				// The logged URL contains the encoded username.
				logger.debug("URL="+geturl);
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				UserDataModel usermodel = JSON.parseObject(json, UserDataModel.class);
				// Logs only the username, or null when parsing produced no model.
				logger.debug("UserDataModel="+(usermodel == null ? null : usermodel.getUsername()));
				return usermodel;
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return null;
		}
	}

	/**
	 * Runs the license check, then the superuser shortcut: a match with Config's super name and
	 * password returns true without contacting either service. The remote result is true only when
	 * the body ends with "true". For example, a body of "true" gives true, and "false" or an empty
	 * body gives false.
	 */
	public boolean checkuser(String username, String password)throws WithoutPermissionException, ServiceException {
		if (StringUtils.isEmpty(username)||StringUtils.isEmpty(password)) throw new ServiceException("参数[username] | [password]不能为空！");
		checkValidity();
		if (Config.getSupername().equals(username) && Config.getSuperpassword().equals(password)) {
			return true;
		}
		if(isLocalHost)
		{
			try {
				return resoucesService.checkuser(username, password);
			} catch (ServiceException e) {
				e.printStackTrace();
			} 
			return false;
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/checkuser/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(password, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json.endsWith("true");
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return false;
		}
	}

	/**
	 * Same flow as the two-argument checkuser, but the local branch calls validation, and the
	 * remote path adds the encoded systemid as a third segment.
	 */
	public boolean checkuser(String username, String password, String systemid)throws WithoutPermissionException, ServiceException {
		if(StringUtils.isEmpty(username)||StringUtils.isEmpty(password)||StringUtils.isEmpty(systemid)) throw new ServiceException("参数[username] | [password] | [systemid]不能为空！");
		checkValidity();
		if (Config.getSupername().equals(username)
				&& Config.getSuperpassword().equals(password)) {
			return true;
		}
		if(isLocalHost)
		{
			try {
				return resoucesService.validation(username, password, systemid);
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			return false;
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/validation/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(password, "UTF-8")+"/"+URLEncoder.encode(systemid, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json.endsWith("true");
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return false;
		}
	}
	
	/**
	 * 修改用户密码
	 * @param username  用户名
	 * @param oldpwd 旧密码
	 * @param newpwd 新密码
	 * @return
	 * @throws ServiceException
	 */
	public boolean updateuser(String username, String oldpwd, String newpwd) throws ServiceException
	{
		// Unlike the checkuser methods, no license check is made here. All three values are
		// URL-encoded into path segments.
		if(StringUtils.isEmpty(username)||StringUtils.isEmpty(oldpwd)||StringUtils.isEmpty(newpwd)) throw new ServiceException("参数[username] | [oldpwd] | [newpwd]不能为空！");
		if(isLocalHost)
		{
			try {
				return resoucesService.updateUserPwd(username, oldpwd, newpwd);
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			return false;
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/updateUserpwd/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(oldpwd, "UTF-8")+"/"+URLEncoder.encode(newpwd, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json.endsWith("true");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	// 修改用户信息
	public boolean updateUserInfo(String username, String userJson)throws ServiceException
	{
		// The whole userJson string is URL-encoded into a single path segment. The request counts
		// as successful only when the body ends with "true".
		if(StringUtils.isEmpty(username)||StringUtils.isEmpty(userJson)) throw new ServiceException("参数[username] | [userJson] | 不能为空！");
		if(isLocalHost)
		{
			try {
				return resoucesService.updateUserInfo(username, userJson);
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			return false;
		}
		else
		{
			String result ="";
			try {
				String geturl = this.url + "/ws/RestService/updateUserInfo/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(userJson, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				result = getResponseFromInputStreamBytes(conn.getInputStream());
				return result.endsWith("true");
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return false;
		}
	}
	
	/**
	 * 重置用户密码
	 * @param username
	 * @param newpwd
	 * @return
	 */
	public boolean resetPassword(String username,String newpwd)
	{
		// There is no emptiness check. In the remote branch, a null argument makes
		// URLEncoder.encode throw a NullPointerException, which the IOException catch does not
		// handle.
		if(isLocalHost)
		{
			try {
				return resoucesService.resetPassword(username, newpwd);
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			return false;
		}
		else 
		{
			try {
				String geturl = this.url + "/ws/RestService/resetPassword/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(newpwd, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json.endsWith("true");
			} catch (IOException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * 添加功能操作日志
	 * @param username 用户名
	 * @param sysid 系统ID
	 * @param functionname 功能名称
	 * @param logdes  操作描述
	 * @param ip  ip地址
	 * @return
	 */
	public boolean addFuncLog(String username,String sysid,String functionname,String logdes,String ip)
	{
		// Success is judged by the reply ending with "success", both for the local service's
		// string and for the remote body.
		if(isLocalHost)
		{
			try {
				String result = resoucesService.addFuncLog(username, sysid, functionname, logdes, ip);
				return result.endsWith("success");
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			return false;
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/addFuncLog/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(sysid, "UTF-8")+"/"+URLEncoder.encode(functionname, "UTF-8")+"/"+URLEncoder.encode(logdes, "UTF-8")+"/"+URLEncoder.encode(ip, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json.endsWith("success");
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return false;
		}
	}
	
	/**
	 * 添加用户登录日志
	 * @param username 用户登录名
	 * @param sysid 系统id
	 * @param logdes 描述
	 * @param ip ip地址
	 * @return
	 */
	public boolean addLoginLog(String username,String sysid,String logdes,String ip)
	{
		// Follows addFuncLog, with no function name segment; the four values are encoded in the
		// order username, sysid, logdes, ip.
		if(isLocalHost)
		{
			try {
				String s = resoucesService.addLoginLog(username, sysid, logdes, ip);
				return s.endsWith("success");
			} catch (ServiceException e) {
				e.printStackTrace();
			} 
			return false;
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/addLoginLog/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(sysid, "UTF-8")+"/"+URLEncoder.encode(logdes, "UTF-8")+"/"+URLEncoder.encode(ip, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json.endsWith("success");
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return false;
		}
	}
	
	/**
	 * 添加管理日志
	 * @param username
	 * @param sysid
	 * @param layername
	 * @param logdes
	 * @param ip
	 * @return
	 */
	public boolean addSysLog(String username,String sysid,String layername,String logdes,String ip)
	{
		// Follows addFuncLog, with layername taking the function name's place among the five
		// encoded segments.
		if(isLocalHost)
		{
			try {
				String s = resoucesService.addSysLog(username, sysid, layername, logdes, ip);
				return s.endsWith("success");
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			return false;
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/addSysLog/"+URLEncoder.encode(username, "UTF-8")+"/"+URLEncoder.encode(sysid, "UTF-8")+"/"+URLEncoder.encode(layername, "UTF-8")+"/"+URLEncoder.encode(logdes, "UTF-8")+"/"+URLEncoder.encode(ip, "UTF-8");
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json.endsWith("success");
			} catch (IOException e) {
				e.printStackTrace();
			} 
			return false;
		}
	}

	/**
	 * Returns the reply text unchanged. The local branch has no catch, so runtime exceptions from
	 * the service propagate, while a remote IOException yields null.
	 */
	public String refreshCache() {
		if(isLocalHost)
		{
			return resoucesService.refreshCache();
		}
		else
		{
			try {
				String geturl = this.url + "/ws/RestService/refreshCache";
				HttpURLConnection conn = getConnection(geturl,"GET");
				conn.connect();
				String json = getResponseFromInputStreamBytes(conn.getInputStream());
				return json;
			} catch (IOException e) {
				e.printStackTrace();
			} 
		return null;
		}
	}

	/**
	 * Clears the entire session, not only the keys that findResouces writes.
	 */
	public void cleanModel() {
		SessionFactory.getSession().clear();
	}

	// 打开连接，失败时再试一次
	private HttpURLConnection getConnection(String urlString, String verb) {
		// If both attempts fail, null is returned. Callers then fail at conn.connect() with a
		// NullPointerException: findResouces wraps it in a ServiceException, and the other methods
		// let it propagate.
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlString);

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod(verb);
			conn.setDoInput(true);
			// Only the input stream is read afterwards; no request body is ever written.
			conn.setDoOutput(true);
		} catch (Exception e) {
			try {
				URL url = new URL(urlString);

				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod(verb);
				conn.setDoInput(true);
				conn.setDoOutput(true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return conn;
	}

	/**
	 * http连接获取输入流数据
	 * 
	 * @param is
	 *            输入流
	 * @return 返回String数据
	 */
	private String getResponseFromInputStreamBytes(InputStream is) throws IOException {
		// Copies the stream in chunks of up to 11024 bytes until read returns -1. For example, a
		// 30000-byte body needs at least three reads. Decoding happens once at the end, so a
		// multi-byte UTF-8 character split across two chunks still decodes correctly. A null
		// stream returns null.
		ByteArrayOutputStream resp = new ByteArrayOutputStream();
		try {
			byte[] b = new byte[11024];
			if (is == null)
				return null;
			int bytesRead;
			while ((bytesRead = is.read(b, 0, b.length)) != -1) {
				resp.write(b, 0, bytesRead);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The IOException is rethrown after printing, so each caller's own IOException
			// handling decides the result.
			throw e;
		}

		return resp.toString("UTF-8");
	}

	/**
	 * Passes the module code and flag to LicenseManager as they are. Any value isValidate returns
	 * is not read here, so a denial reaches callers only if that call throws.
	 */
	private void checkValidity() throws WithoutPermissionException {
		int moduleCode = 1101;
		boolean check = true;
		LicenseManager.getInstance().isValidate(moduleCode, check);
	}
}
