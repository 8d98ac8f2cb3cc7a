/*
 * Holds one user's id, login name, real name, password, email, phone, and the id and name of the
 * user's organization, all as strings bound directly by JAXB under a UserDataModel root.
 * LoginController.main reads an instance from the session under UserEntity, passes its username to
 * repeatLogin and hands the instance itself to a new UserSessionListener.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 用户信息
 */
@XmlRootElement(name = "UserDataModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class UserDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	// 用户ID
	private String userid;
	// 登录名
	private String username;
	// 真实姓名
	private String realname;
	// 密码
	private String pwd;
	// 邮箱
	private String email;
	// 电话
	private String tel;
	// 机构ID
	private String orgid;
	// 机构名称
	private String orgName;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getOrgid() {
		return orgid;
	}

	/**
	 * orgid and orgName are set separately and nothing here keeps them in step, so a caller
	 * changing one must change the other.
	 */
	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
}
