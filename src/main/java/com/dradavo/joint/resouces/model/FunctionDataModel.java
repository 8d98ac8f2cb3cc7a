/*
 * Holds one function record as eight strings: id, name, bh, parent id, description, URL list, mark
 * and state. JAXB binds the private fields directly under a FunctionDataModel root, and no value
 * is checked or converted when set.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 功能信息
 */
@XmlRootElement(name = "FunctionDataModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class FunctionDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	// 功能ID
	private String id;
	// 功能名称
	private String name;
	// 功能编号
	private String bh;
	// 父功能ID
	private String pid;
	// 功能描述
	private String desc;
	// 功能地址，多个以逗号分隔
	private String url;
	// 功能标识
	private String mark;
	// 状态，0为有效
	private String state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Returns the stored text unsplit; a caller that wants single addresses must split on commas
	 * itself.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	/**
	 * State is text, so the valid state is the string "0", and the value is null when the XML
	 * lacked the element.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
