/*
 * Holds one region record of id, name, parent id, code and geometry as strings under a
 * ScopeDataModel JAXB root, with the fields bound directly.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 政区(作用域)信息
 */
@XmlRootElement(name = "ScopeDataModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class ScopeDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	// 政区ID
	private String id;
	// 政区名称
	private String name;
	// 上级政区ID
	private String pid;
	// 政区编码
	private String code;
	// 政区坐标
	private String geometry;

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

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getGeometry() {
		return geometry;
	}

	/**
	 * Geometry is kept as an opaque string; nothing here parses or validates the coordinates, so
	 * any text, empty or null, is accepted.
	 */
	public void setGeometry(String geometry) {
		this.geometry = geometry;
	}
}
