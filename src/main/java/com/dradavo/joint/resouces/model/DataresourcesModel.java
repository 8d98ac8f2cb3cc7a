/*
 * Holds one catalogue entry of id, name, code and parent id as strings, a narrower shape than
 * DataresourcesDataModel with no type, SQL or system fields. JAXB binds the fields directly under
 * a DataresourcesModel root, so the field names are the XML element names.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 系统数据资源目录
 */
@XmlRootElement(name = "DataresourcesModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class DataresourcesModel implements Serializable {
	private static final long serialVersionUID = 1L;
	// 数据ID
	private String id;
	// 名称
	private String name;
	// 编码
	private String code;
	// 父节点ID
	private String pid;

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

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}
}
