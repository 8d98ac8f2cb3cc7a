/*
 * JAXB root element OrgModel holding a list of OrgDataModel entries; with field access the orgs
 * list is bound directly, and it starts empty rather than null until setOrgs replaces it.
 */
package com.dradavo.joint.resouces.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "OrgModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class OrgModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<OrgDataModel> orgs = new ArrayList<OrgDataModel>();

	public List<OrgDataModel> getOrgs() {
		return orgs;
	}

	public void setOrgs(List<OrgDataModel> orgs) {
		this.orgs = orgs;
	}
}
