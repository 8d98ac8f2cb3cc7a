/*
 * Holds one data resource entry as eight strings: id, name, code, type, SQL condition text, parent
 * id, parent code and system id. With FIELD access JAXB binds the private fields themselves, so
 * each becomes an element named after its field under a DataresourcesDataModel root, and renaming
 * a field changes the XML.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 数据资源(数据权限、图层查询条件)
 */
@XmlRootElement(name = "DataresourcesDataModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class DataresourcesDataModel implements Serializable {
	/**
	 * Fixed at 1L, so Java deserialization still accepts older streams after a field is added; the
	 * new field then comes back null.
	 */
	private static final long serialVersionUID = 1L;
	// 数据ID
	private String id;
	// 名称
	private String name;
	// 编码(表名或查询条件标识)
	private String code;
	// 类型
	private String type;
	// SQL条件
	private String sql;
	// 父节点ID
	private String pid;
	// 父节点编码
	private String pcode;
	// 系统ID
	private String sysid;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}

	public String getSysid() {
		return sysid;
	}

	public void setSysid(String sysid) {
		this.sysid = sysid;
	}
}
