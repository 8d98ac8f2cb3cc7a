/*
 * Holds one layer record of id, name, bh and parent id as strings. JAXB binds these private fields
 * directly under a GisLayerDataModel root, so each field name is its XML element name and the
 * getters play no part in binding.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 图层信息
 */
@XmlRootElement(name = "GisLayerDataModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class GisLayerDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
	// 图层ID
	private String id;
	// 图层名称
	private String name;
	// 图层标识
	private String bh;
	// 父图层ID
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
}
