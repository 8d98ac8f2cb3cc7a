/*
 * JAXB-bound model of one system's resources: functions, GIS layers, scopes and SQL lookups, plus
 * the system's name, URL and id. Two derived views read the function list. getFunctionUrl collects
 * the URLs of functions in state "0", and getFunctionBH builds a quoted, comma-separated list of
 * their bh values. Field access means only the fields are bound, so these derived getters are not
 * written to XML.
 */
package com.dradavo.joint.resouces.model;

import com.dradavo.core.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ResoucesModel")
@XmlAccessorType(XmlAccessType.FIELD)
public class ResoucesModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<FunctionDataModel> functions = new ArrayList<FunctionDataModel>();
	// SQL查询语句
	private HashMap<String, ArrayList<DataresourcesDataModel>> dataSQLs = new HashMap<String, ArrayList<DataresourcesDataModel>>();
	private List<GisLayerDataModel> layers = new ArrayList<GisLayerDataModel>();
	private List<ScopeDataModel> scopes = new ArrayList<ScopeDataModel>();
	// layerCondition key值保存的是图层id，value值保存的是图查询的SQL语句
	private HashMap<String, DataresourcesDataModel> layerCondition = new HashMap<String, DataresourcesDataModel>();

	public HashMap<String, ArrayList<DataresourcesDataModel>> getDataSQLs() {
		return dataSQLs;
	}

	public void setDataSQLs(HashMap<String, ArrayList<DataresourcesDataModel>> dataSQLs) {
		this.dataSQLs = dataSQLs;
	}

	public HashMap<String, DataresourcesDataModel> getLayerCondition() {
		return layerCondition;
	}

	public void setLayerCondition(HashMap<String, DataresourcesDataModel> layerCondition) {
		this.layerCondition = layerCondition;
	}

	public List<ScopeDataModel> getScopes() {
		return scopes;
	}

	public void setScopes(List<ScopeDataModel> scopes) {
		this.scopes = scopes;
	}

	public List<GisLayerDataModel> getLayers() {
		return layers;
	}

	public void setLayers(List<GisLayerDataModel> layers) {
		this.layers = layers;
	}

	/**
	 * Returns the live list, so changes made by callers show up in getFunctionUrl and
	 * getFunctionBH.
	 */
	public List<FunctionDataModel> getFunctions() {
		return functions;
	}

	/**
	 * Splits each state-"0" function's url on commas and passes every piece through
	 * StringUtils.replaceBlank. It keeps only the first occurrence of each, in order; e.g. urls
	 * "a,b" and "b,c" give [a, b, c].
	 */
	public List<String> getFunctionUrl() {
		List<String> functionUrl = new ArrayList<String>();
		// An empty function list yields an empty list, not null.
		if (functions.size() > 0) {
			for (int idx = 0; idx < functions.size(); idx++) {
				FunctionDataModel funModel = functions.get(idx);
				String url = funModel.getUrl();
				if ("0".equals(funModel.getState()) && StringUtils.isNotEmpty(url)) {
					String[] urls = url.split(",");
					for (String item : urls) {
						item = StringUtils.replaceBlank(item);
						if (!functionUrl.contains(item)) {
							functionUrl.add(item);
						}
					}
				}
			}
		}
		return functionUrl;
	}

	public void setFunctions(List<FunctionDataModel> functions) {
		this.functions = functions;
	}

	// 系统名称
	private String systemname;

	private String sysurl;

	public String getSystemname() {
		return systemname;
	}

	public void setSystemname(String systemname) {
		this.systemname = systemname;
	}

	private String sysid;

	public String getSysurl() {
		return sysurl;
	}

	public void setSysurl(String sysurl) {
		this.sysurl = sysurl;
	}

	public String getSysid() {
		return sysid;
	}

	public void setSysid(String sysid) {
		this.sysid = sysid;
	}

	/**
	 * Quotes each state-"0" function's non-empty bh and joins them with commas, e.g. bh values A
	 * and B give 'A','B'; with no matches, or a null or empty list, the result is "".
	 */
	public String getFunctionBH() {
		String result = "";
		if (functions != null && functions.size() > 0) {
			for (int i = 0; i < functions.size(); i++) {
				FunctionDataModel fmodel = (FunctionDataModel) functions.get(i);
				if (fmodel.getState().equals("0") &&

						StringUtils.isNotEmpty(fmodel.getBh())) {

					result += "'" + fmodel.getBh().toString() + "'";
					result += ",";
				}
			}
			if (result.length() > 1) {
				result = result.substring(0, result.length() - 1);// 剔除最后一个逗号
			}
		}
		return result;
	}
}
