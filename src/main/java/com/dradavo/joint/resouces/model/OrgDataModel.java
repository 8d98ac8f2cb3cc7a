/*
 * Serializable JAXB root type OrgDataModel; FIELD access binds instance fields only, so the static
 * serialVersionUID never appears in its XML.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 机构信息，OrgModel 的列表元素
 */
@XmlRootElement(name = "OrgDataModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class OrgDataModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
