/*
 * Exposes Spring MVC endpoints and helpers that read a spatial dictionary setup and turn it into
 * data rows, JSON and per-role query text. A dicid is resolved through FS_YW_SYSTEM_DATA_ZD to a
 * dictionary table id, FS_YW_DIC then gives the source table name, and FS_YW_DIC_FILEDS rows
 * flagged "是" name its key, id, parent and display columns. The selected source rows are then
 * returned as JSON or synced into FS_YW_SYSTEM_DATA. Role helpers expand bracketed placeholders in
 * C_DATAURL per dictionary row, and short-code configs walk parent chains to build DMCODE. All
 * table access goes through the injected BaseService.
 */
package com.dradavo.safe.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.dradavo.core.Config;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.data.general.GlobalParameter;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.data.service.BaseService;
import com.dradavo.joint.resouces.client.ResoucesClient;
import com.dradavo.joint.resouces.model.ScopeDataModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Stateless apart from the injected service, the optional client and the logger, so all request
 * data travels through method parameters and the database.
 */
@Controller
@RequestMapping("/scope/*")
public class ScopeController {
	
	/**
	 * Logger bound to the runtime class, used for the short-code and geometry service messages.
	 */
	Logger logger=Logger.getLogger(getClass());

    /**
     * Every read, save, update and delete below goes through this service, addressed by table name
     * plus a QueryFilter.
     */
    @Resource(name = "baseService")
    BaseService baseDataService;

    /**
     * Injected only when a matching bean exists; otherwise the field stays null.
     */
    @Autowired(required = false)
    ResoucesClient resoucesClient;
    /**
     * 获取空间数据资源目录字段信息
     * @param dicid 空间数据
     * @return
     */
    @ResponseBody
    @RequestMapping("/findTableFileds.do")
    public JSONArray findTableFileds(String dicid) throws ServiceException{
        // Starts as an empty array, so a dicid with no field rows yields [] rather than null.
        JSONArray result=new JSONArray();

        QueryFilter queryFilter=new QueryFilter();
        String sql=" I_DICID= ? ";
        queryFilter.setWhereString(sql);
        // The single "?" in the where string is bound from this one-element parameter array.
        queryFilter.setWhereParameter(new GlobalParameter[]{ new GlobalParameter(":dicid", dicid) });
        try {
            List<RowBase> list=baseDataService.getEntityList("FS_YW_DIC_FILEDS",queryFilter);
            if(list.size()>0){
                // Serialising the RowBase list to a JSON string and parsing it back yields a
                // JSONArray of plain objects built from fastjson's view of each RowBase.
                result= JSON.parseArray(JSON.toJSONString(list));
            }
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so the caller still
            // sees the failure.
            e.printStackTrace();
            throw e;
        }

        return result;
    }
    /**
     * 更新数据数据字典
     * @param dicid 实体数据对应字典ID
     * @param sysid i_systemid 实体数据对应系统ID
     * @return
     * @throws ServiceException
     */
    @ResponseBody
    @RequestMapping("/updateresoucesbydicid.do")
    public Boolean updateresoucesbydicid(String dicid,String sysid) throws ServiceException {
        // find returns the selected source rows keyed by their I_ID string, or null when the dicid
        // has no FS_YW_SYSTEM_DATA_ZD rows; that null case ends the sync with false.
        HashMap result=find(dicid);
        if(result==null) return false;
        // Maps each source I_ID to the I_DATAID of its FS_YW_SYSTEM_DATA row; the second pass uses
        // it to translate source parent keys into data ids.
        HashMap<String,String> dataIdByEntry=new HashMap<>();
        // Collects data ids as "12, 15, "; the trailing separator is cut after the loop.
        String dataIds="";
        for(int i=0;i<result.size();i++){
            // The i-th value of a fresh values() array; the order stays the same across iterations
            // because result is never structurally changed here.
            HashMap map=(HashMap)result.values().toArray()[i];
            // Stamped onto the row map so that an insert below stores the system id with it.
            map.put("I_SYSTEMID",sysid);
            QueryFilter queryFilter=new QueryFilter();
            // An existing row for the same source id, dictionary table and dicid is reused, so
            // running the sync twice does not insert duplicates.
            String sql=" C_ZDID= ? and I_ZDBID= ? and I_ZDDATAID= ? ";
            queryFilter.setWhereString(sql);
            queryFilter.setWhereParameter(new GlobalParameter[]{ new GlobalParameter(":zdid", map.get("C_ZDID")),
                    new GlobalParameter(":zdbid", map.get("I_ZDBID")), new GlobalParameter(":dicid", dicid) });
            List<RowBase>list= baseDataService.getEntityList("FS_YW_SYSTEM_DATA",queryFilter);
            RowBase rowBase=new RowBase();
            if(list.size()>0){
                rowBase=list.get(0);
            }else{
                // The row returned by save supplies the I_DATAID for a newly inserted entry.
                rowBase=baseDataService.save("FS_YW_SYSTEM_DATA",map);
            }
            // Entries whose save returned null get no I_DATAID and are left out of the mapping and
            // the id list.
            if(rowBase!=null){
                dataIdByEntry.put(map.get("I_ID").toString(),rowBase.getByFieldName("I_DATAID").toString());
                dataIds=dataIds+ rowBase.getByFieldName("I_DATAID").toString()+", ";
            }
        }
        // Length above 2 means at least one id was added; e.g. "12, 15, " is cut to "12, 15".
        if(dataIds.length()>2){
            dataIds=dataIds.substring(0,dataIds.length()-2);
            // Second pass: an entry whose I_PID is another synced source key gets that parent's
            // I_DATAID as I_PID; any other entry, such as a root or one whose parent was not
            // selected, is hung directly under dicid.
            for(int i=0;i<result.size();i++){
                HashMap map=(HashMap)result.values().toArray()[i];
                if(dataIdByEntry.containsKey(map.get("I_PID").toString())){

                    HashMap<String,Object> mapupdate=new HashMap<>();
                    mapupdate.put("I_PID",dataIdByEntry.get(map.get("I_PID").toString()));
                    mapupdate.put("I_ZDDATAID",dicid);
                    mapupdate.put("I_DATAID",dataIdByEntry.get(map.get("I_ID").toString()));
                    // Each update is keyed by I_DATAID, so only the row created or found for this
                    // entry changes.
                    baseDataService.update("FS_YW_SYSTEM_DATA",mapupdate,"I_DATAID");
                }else{
                    HashMap<String,Object> mapupdate=new HashMap<>();
                    mapupdate.put("I_PID",dicid);
                    mapupdate.put("I_ZDDATAID",dicid);
                    mapupdate.put("I_DATAID",dataIdByEntry.get(map.get("I_ID").toString()));
                    baseDataService.update("FS_YW_SYSTEM_DATA",mapupdate,"I_DATAID");
                }
            }
            // Removes rows under this dicid whose I_DATAID was not produced in this run, so
            // entries no longer selected disappear.
            QueryFilter queryFilter=new QueryFilter();
            String sql=" I_DATAID not in("+dataIds+") and I_ZDDATAID= ? ";
            queryFilter.setWhereString(sql);
            queryFilter.setWhereParameter(new GlobalParameter[]{ new GlobalParameter(":dicid", dicid) });
            baseDataService.del("FS_YW_SYSTEM_DATA",queryFilter);
        }
        // Also true when nothing was synced; in that case no linking or deletion runs.
        return true;
    }
    /**
     *空间字典所需的字段 hashmap
     * @param dicid
     * @return
     * @throws ServiceException
     */
    private HashMap find(String dicid) throws ServiceException {
        // Keys are I_ID strings and values are the row maps; a duplicate key keeps the last row
        // read.
        HashMap result=new HashMap();
        QueryFilter queryFilter=new QueryFilter();
        String sql=" I_DADID= ? ";
        queryFilter.setWhereString(sql);
        queryFilter.setWhereParameter(new GlobalParameter[]{ new GlobalParameter(":dicid", dicid) });
        // Each FS_YW_SYSTEM_DATA_ZD row names one selected source id in C_ZDID; the first row's
        // I_ZDBID picks the dictionary table for all of them.
        List<RowBase> list= baseDataService.getEntityList("FS_YW_SYSTEM_DATA_ZD",queryFilter);
        if(list.size()>0){
            String zdbid=""+list.get(0).getByFieldName("I_ZDBID");
            // The new clause has no placeholder, so the parameters bound above are cleared on the
            // next step.
            sql=" I_DICID="+zdbid+" ";
            queryFilter.setWhereString(sql);
            queryFilter.setWhereParameter(null);
            // Both lookups use the same I_DICID clause, one for the table definition and one for
            // its column definitions.
            List<RowBase> list2= baseDataService.getEntityList("FS_YW_DIC",queryFilter);
            List<RowBase> list3= baseDataService.getEntityList("FS_YW_DIC_FILEDS",queryFilter);
            String  zdname=list2.get(0).getByFieldName("C_TABLENAME")+"";
            String  zdbzj="";
            String  id="";
            String  pid="";
            String  showzd = "";
            String  cpk = "";
            // A column whose C_PK, C_ID, C_PID or C_HIDE value equals "是" becomes the key, id,
            // parent or display column; when several rows are flagged the last one wins, and an
            // unflagged role stays "".
            for (int i=0;i<list3.size();i++){
                String pk=list3.get(i).getByFieldName("C_PK")+"";
                String C_ID=list3.get(i).getByFieldName("C_ID")+"";
                String C_PID=list3.get(i).getByFieldName("C_PID")+"";
                String C_HIDE=list3.get(i).getByFieldName("C_HIDE")+"";
                if("是".equals(pk)){
                    zdbzj=list3.get(i).getByFieldName("C_NAME")+"";
                }
                if("是".equals(C_ID)){
                    id=list3.get(i).getByFieldName("C_NAME")+"";
                }
                // cpk receives the same C_NAME as zdbzj, the key column.
                if("是".equals(pk)){
                    pk=list3.get(i).getByFieldName("C_NAME")+"";
                    cpk = pk;
                }
                if("是".equals(C_PID)){
                    pid=list3.get(i).getByFieldName("C_NAME")+"";
                }
                if("是".equals(C_HIDE)){
                    showzd=list3.get(i).getByFieldName("C_NAME")+"";
                }
            }
            // Builds an OR chain over the selected ids; with key CODE and C_ZDID values 3 and 7 it
            // becomes " CODE=3  OR  CODE=7 ".
            String idsql="";
            for(int i=0;i<list.size();i++){
                idsql=idsql+" "+zdbzj+"="+list.get(i).getByFieldName("C_ZDID") +" " ;
                if(i<list.size()-1) idsql=idsql+" OR ";
            }
            queryFilter.setWhereString(idsql);
            // Reads only the selected rows from the source table named by C_TABLENAME.
            List<RowBase> list4= baseDataService.getEntityList(zdname,queryFilter);
            List<RowBase> list5=new ArrayList<>();
            // Every value is turned into a String with +"", so a missing column value is stored as
            // "null"; I_ID and C_ZDID both come from the key column.
            for(int i=0;i<list4.size();i++){
                RowBase base=new RowBase();
                HashMap map=new HashMap();
                map.put("C_DATANAME",list4.get(i).getByFieldName(showzd)+"");
                map.put("C_DATADES",list4.get(i).getByFieldName(showzd)+"");

                map.put("I_PID",list4.get(i).getByFieldName(pid)+"");
                map.put("C_ZDID",list4.get(i).getByFieldName(cpk)+"");
                map.put("I_ZDBID",zdbid);
                map.put("I_ID",list4.get(i).getByFieldName(cpk)+"");

                base.setOriginalObjects(map);
                list5.add(base);
                result.put(map.get("I_ID"),map);
            }
            return  result;
        }else{
            // Null signals that this dicid has no dictionary configuration.
            return null ;
        }
    }

    /**
     *空间字典所需的字段 ArrayList<RowBase>
     * @param dicid
     * @return
     * @throws ServiceException
     */

    private ArrayList findzqbydicid(String dicid,String checkedql) throws ServiceException {
        // Holds the raw source rows, each possibly carrying an added DMCODE entry.
        ArrayList result=new ArrayList();
        QueryFilter queryFilter=new QueryFilter();
        String sql=" I_DADID="+dicid+" ";
        queryFilter.setWhereString(sql);
        List<RowBase> list= baseDataService.getEntityList("FS_YW_SYSTEM_DATA_ZD",queryFilter);
        
        // The same filter object is reused with a new clause to read the field configuration of
        // the same dicid.
        sql=" I_DID="+dicid+" ";
		queryFilter.setWhereString(sql);
		List<RowBase> listdata= baseDataService.getEntityList("FS_YW_SYSTEM_DATA_FILED",queryFilter);
		boolean dmgz=false;
		String dmcode[]=null;
		// Only the first field config row is checked for a short-code rule.
		if(listdata.size()>0){
			String dmsql=listdata.get(0).getByFieldName("C_DATAURL").toString();
			// The marker counts only when found after position 0; a value that starts with "DMGZ"
			// is treated as having no rule.
			if(dmsql.indexOf("DMGZ")>0){
				dmgz=true;
				// Skips "DMGZ" plus two characters and drops the last character; for a value
				// ending in "DMGZ=(A,B,C)" this leaves "A,B,C", split into per-level column names
				// A, B and C.
				dmsql=dmsql.substring(dmsql.indexOf("DMGZ")+6,dmsql.length()-1);
				dmcode=dmsql.split(",");
			}
		}
        if(list.size()>0){
            String zdbid=""+list.get(0).getByFieldName("I_ZDBID");
            sql=" I_DICID="+zdbid+" ";
            queryFilter.setWhereString(sql);
            List<RowBase> list2= baseDataService.getEntityList("FS_YW_DIC",queryFilter);
            List<RowBase> list3= baseDataService.getEntityList("FS_YW_DIC_FILEDS",queryFilter);
            String  zdname=list2.get(0).getByFieldName("C_TABLENAME")+"";
            String  zdbzj="";
            String  id="";
            String  pid="";
            String  showzd = "";
            for (int i=0;i<list3.size();i++){
                String pk=list3.get(i).getByFieldName("C_PK")+"";
                String C_ID=list3.get(i).getByFieldName("C_ID")+"";
                String C_PID=list3.get(i).getByFieldName("C_PID")+"";
                String C_HIDE=list3.get(i).getByFieldName("C_HIDE")+"";
                if("是".equals(pk)){
                    zdbzj=list3.get(i).getByFieldName("C_NAME")+"";
                }
                if("是".equals(C_ID)){
                    id=list3.get(i).getByFieldName("C_NAME")+"";
                }
                // No cpk here; zdbzj, the key column, is used both for the IN list and as the
                // parent lookup column.
                if("是".equals(C_PID)){
                    pid=list3.get(i).getByFieldName("C_NAME")+"";
                }
                if("是".equals(C_HIDE)){
                    showzd=list3.get(i).getByFieldName("C_NAME")+"";
                }
            }
            String idsql="";
            for(int i=0;i<list.size();i++){
                idsql=idsql+" "+zdbzj+"="+list.get(i).getByFieldName("C_ZDID") +" " ;
                if(i<list.size()-1) idsql=idsql+" OR ";
            }
            // Selection uses the caller's comma-separated key list, e.g. " CODE in (3 , 7) ".
            idsql=" "+zdbzj+" in ("+checkedql+") ";
            queryFilter.setWhereString(idsql);
            List<RowBase> list4= baseDataService.getEntityList(zdname,queryFilter);
            for(int i=0;i<list4.size();i++){
            	ArrayList<RowBase> parents=new ArrayList<>();
            	// Without a short-code rule, rows are added unchanged.
            	if(dmgz){
            		parents.add(list4.get(i));
            		// parents starts with the row itself and findAllParents appends its ancestors,
            		// so index 0 is the row and the last element is the topmost ancestor.
            		parents=  findAllParents(zdname,zdbzj+"=", list4.get(i).getByFieldName(pid)+"", parents, pid);
            		// A null list comes from a failed ancestor query; the row is then added
            		// without DMCODE.
            		if(parents!=null&&parents.size()>0){
            			// Codes are built only when the chain depth does not exceed the number of
            			// configured code columns.
            			if(parents.size()<=dmcode.length){
            				int dmcodeIndex=0;
            				String  code="";
    		            	// Walks from the topmost ancestor down to the row, appending each
    		            	// level's own code column; e.g. root A="11", child B="02", row C="5"
    		            	// give "11025".
    		            	for(int j=parents.size()-1;j>=0;j--){
    		            		if(parents.get(j).getByFieldName(dmcode[dmcodeIndex])!=null&&parents.get(j).getByFieldName(dmcode[dmcodeIndex])!=""){
    		            			code+=parents.get(j).getByFieldName(dmcode[dmcodeIndex]);
    		            			// The column index advances only on a non-empty value, so
    		            			// after a gap the next level is read with the same column.
    		            			dmcodeIndex+=1;
    		            		}else{
    		            			logger.info("短码字段转换长码时存在空数据或者NUll数据，数据主键为"+parents.get(j).getByFieldName(id)+"，空对象列名为"+dmcode[dmcodeIndex]);
    		            		}
    		            	}
    		            	// Stored in the row's own field map, where findsql can substitute it
    		            	// for a [DMCODE] placeholder.
    		            	if(code!=null&&code!="") list4.get(i).getOriginalObjects().put("DMCODE",code);
            			}else{
            				logger.info("短码字段配置出错，短码字段级小于数据库实际级别");
            			}
            		}
            	}
                result.add(list4.get(i));
            }
            return  result;
        }else{
            return null ;
        }
    }


    



	/**
	 * Recursive ancestor walk: queries tablename with basesql plus the id (e.g. "CODE=" + "12"),
	 * appends the first match to parents, then recurses with that row's parent column value; it
	 * stops when no row matches. It returns the same list extended, or null after a
	 * ServiceException, which callers must handle.
	 */
	private ArrayList findAllParents(String tablename,String basesql,String id,ArrayList parents,String pid){
		QueryFilter queryFilter=new QueryFilter();
		String sql=basesql+id;
		queryFilter.setWhereString(sql);
		try {
			List<RowBase> list=baseDataService.getEntityList(tablename,queryFilter);
			if(list.size()>0){
				parents.add(list.get(0));
				 // The parent value is turned into a String with +"", so a null parent searches
				 // for the literal text null.
				 parents=findAllParents(tablename,basesql, list.get(0).getByFieldName( pid) +"", parents, pid);
			}
			return parents;
		} catch (ServiceException e) {
			logger.error("字典表("+tablename+")短码查询时查找父节点时出错，错误如下：");
			e.printStackTrace();
			return null;
		}
		
	}



    /**
     * 更新人员资源权限信息
     * @param roleId 人员实体ID
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("/createsql.do")
    public boolean createsql(String roleId) throws Exception{
        // Loads field configs whose I_DID is among the tables granted to this role with
        // I_TABLEDNAME '1'.
        QueryFilter queryFilter=new QueryFilter();
        String sql2=" I_DID IN( SELECT   I_TABLEID FROM fs_YW_role_qx WHERE I_TABLEDNAME='1' AND I_ROLEID= ? )";
        queryFilter.setWhereString(sql2);
        queryFilter.setWhereParameter(new GlobalParameter[]{ new GlobalParameter(":roleid", roleId) });
        List<RowBase> list2= baseDataService.getEntityList("FS_YW_SYSTEM_DATA_FILED",queryFilter);
        // The filter keeps its bound ":roleid" parameter, so the "?" in this delete clause is
        // filled with the same roleId.
        String deletesql=" I_ROLEID = ? ";
        queryFilter.setWhereString(deletesql);
        // Existing rows are deleted first, so FS_YW_ROLE_SQL holds exactly the rows saved below.
        baseDataService.del("FS_YW_ROLE_SQL",queryFilter);

        // One row per field config: C_DATADES as table name and C_DATAURL as the SQL text.
        for(int i=0;i<list2.size();i++){
            HashMap<String,Object> mapsave=new HashMap<>();
            mapsave.put("C_TABLENAME",list2.get(i).getOriginalObjects().get("C_DATADES")+"");
            mapsave.put("C_SQL",list2.get(i).getOriginalObjects().get("C_DATAURL")+"");
            mapsave.put("I_ROLEID",roleId);
            baseDataService.save("FS_YW_ROLE_SQL",mapsave);
        }
        return  true;

    }

    /**
     * 生成并保存角色的地理范围
     * @param roleid 人员实体ID
     * @return
     */
    private  boolean  createFZSQL(String roleid){
    	 // Returns false without touching the database when no geometry service URL is configured
    	 // or it is set to "NO".
    	 if (Config.getGeometryServiceUrl() == null) return false;
         if(Config.getGeometryServiceUrl().equals("NO"))return false;

        // Regions granted to the role are the FS_YW_SYSTEM_ZQ rows whose I_XZQID appears with
        // I_TABLEDNAME 3.
        String sql="  I_XZQID IN (SELECT  b.I_TABLEID FROM fs_YW_role_qx b WHERE b.I_ROLEID="+roleid+
                "  and  I_TABLEDNAME=3 )";
        QueryFilter queryFilter=new QueryFilter();
        queryFilter.setWhereString(sql);
        try {
            List<RowBase> list=baseDataService.getEntityList("FS_YW_SYSTEM_ZQ",queryFilter);
            List<ScopeDataModel> models=new ArrayList<>();
            for(int i=0;i<list.size();i++){
                ScopeDataModel model=new ScopeDataModel();
                // Only regions with a non-null C_XZQBM become models.
                if(list.get(i).getByFieldName("C_XZQBM")!=null&& list.get(i).getByFieldName("C_XZQBM")!=""){
                    model.setCode(list.get(i).getByFieldName("C_XZQBM").toString());
                    models.add(model);
                }
            }
            String geo= getGeometryStr(Config.getGeometryServiceUrl(),models);
            // On a failed or empty lookup the method returns before deleting, so the role's
            // previous geometry row stays.
            if(geo==null) return  false;
            String deletesql=" I_ROLEID ='"+roleid+"' ";
            queryFilter.setWhereString(deletesql);
            // The role's old geometry row is deleted just before the new one is saved, leaving one
            // current row per role.
            baseDataService.del("FS_YW_ROLE_GEO",queryFilter);
            HashMap<String,Object> mapsave=new HashMap<>();
            mapsave.put("I_ROLEID",roleid);
            mapsave.put("C_GEOMETRY",geo);
            baseDataService.save("FS_YW_ROLE_GEO",mapsave);
            return  true;
        } catch (ServiceException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 查询人员有权限人员
     * @param id 数据主键
     * @param tablesql 图层名到查询条件的映射（HashMap）
     * @param ids 人员实体有权限主键
     * @return
     * @throws Exception
     */
    private  HashMap findsql(String id,HashMap tablesql,ArrayList ids) throws Exception{
        QueryFilter queryFilter=new QueryFilter();
        // Field configs define the layer clauses for this data id; the FS_YW_SYSTEM_DATA row below
        // decides whether it is a dictionary node.
        String tempsql=" I_DID ='"+id+"' ";
        queryFilter.setWhereString(tempsql);
        List<RowBase> lists= baseDataService.getEntityList("FS_YW_SYSTEM_DATA_FILED",queryFilter);
        tempsql=" I_DATAID ='"+id+"' ";
        queryFilter.setWhereString(tempsql);
        List<RowBase> list2= baseDataService.getEntityList("FS_YW_SYSTEM_DATA",queryFilter);
        ArrayList result = new ArrayList();
        if(list2.size()>0){
            RowBase rowbase=list2.get(0);
            // A C_ZDNODE value ending in "是" marks a dictionary node; only then are the dictionary
            // rows loaded and used to expand placeholders.
            if(rowbase.getByFieldName("C_ZDNODE")!=null&&rowbase.getByFieldName("C_ZDNODE")!=""&&rowbase.getByFieldName("C_ZDNODE").toString().endsWith("是")){
                String idssql="";
                // Joins the permitted ids as "4 , 9"; with no ids the IN filter is left out and
                // every entry under this id is taken.
                for(int i=0;i<ids.size();i++){
                    idssql=idssql+ids.get(i)+"";
                    if(i<ids.size()-1){
                        idssql=idssql+" , ";
                    }
                }
                tempsql=" I_ZDDATAID ='"+id+"' ";
                if(idssql.length()>0)   tempsql=tempsql+ " and I_DATAID IN ("+idssql+")";
                queryFilter.setWhereString(tempsql);
                List<RowBase> list3= baseDataService.getEntityList("FS_YW_SYSTEM_DATA",queryFilter);
                if(list3.size()>0){
                    // The entries' source ids are joined into the IN list for findzqbydicid.
                    String zdxsql="";
                    for(int i=0;i<list3.size();i++){
                        zdxsql=zdxsql+list3.get(i).getByFieldName("C_ZDID");
                        if(i<list3.size()-1){
                            zdxsql=zdxsql+" , ";
                        }
                    }
                    // May come back null; the null checks below then skip expansion.
                    result=findzqbydicid(id,zdxsql);
                }
            }
        }
        for(int m=0;m<lists.size();m++){
            RowBase base=lists.get(m);
            /**
             * 图层名相同，合并条件
             */
            if(tablesql.containsKey(base.getByFieldName("C_DATADES")+"")){
                String replace=base.getByFieldName("C_DATAURL")+"";
                ArrayList recodes=findReplaceNode(replace);
                String resultsql="";
                // Expansion: for each dictionary row the C_DATAURL text, cut before any "DMGZ",
                // has each [NAME] replaced by that row's NAME value; the copies are parenthesised
                // and ORed, e.g. "Q like '[DMCODE]%' " with DMCODE 11 and 12 gives " (Q like '11%'
                // )  OR  (Q like '12%' ) ".
                if(recodes!=null&&result!=null&&recodes.size()>0&&result.size()>0){
                    for(int i=0;i<result.size();i++){
                    	String   basesql=base.getByFieldName("C_DATAURL")+"";
                    	if(basesql.indexOf("DMGZ")>0){
                    		basesql=basesql.substring(0,basesql.indexOf("DMGZ"));
                    	}
                        RowBase rowbase=(RowBase) result.get(i);
                        for(int j=0;j<recodes.size();j++){
                            // Placeholders whose value is null or empty stay in the text
                            // unreplaced.
                            if(rowbase.getByFieldName(recodes.get(j).toString())!=null && rowbase.getByFieldName(recodes.get(j).toString())!=""){
                                basesql=basesql.replace("["+recodes.get(j)+"]",rowbase.getByFieldName(recodes.get(j).toString()).toString());
                            }

                        }
                        resultsql=resultsql+" ("+basesql+") ";
                        if(i<result.size()-1){
                            resultsql=resultsql+" OR ";
                        }
                    }
                }
                // Without expansion the raw C_DATAURL is used, including any DMGZ suffix and
                // brackets.
                if(resultsql.length()>0)replace =resultsql;
                String temp=tablesql.get(base.getByFieldName("C_DATADES")+"")+" OR "+replace;
                // Remove then put under the same key, leaving the combined clause.
                tablesql.remove(base.getByFieldName("C_DATADES")+"");
                tablesql.put(base.getByFieldName("C_DATADES")+"" ,temp);
            }else{
                String replace=base.getByFieldName("C_DATAURL")+"";
                ArrayList recodes=findReplaceNode(replace);
                String resultsql="";
                if(result!=null&&recodes!=null&&recodes.size()>0&&result.size()>0){
                    for(int i=0;i<result.size();i++){
                    	String   basesql=base.getByFieldName("C_DATAURL")+"";
                    	if(basesql.indexOf("DMGZ")>0){
                    		basesql=basesql.substring(0,basesql.indexOf("DMGZ"));
                    	}
                        RowBase rowbase=(RowBase) result.get(i);
                        for(int j=0;j<recodes.size();j++){
                            if(rowbase.getByFieldName(recodes.get(j).toString())!=null && rowbase.getByFieldName(recodes.get(j).toString())!=""){
                                basesql=basesql.replace("["+recodes.get(j)+"]",rowbase.getByFieldName(recodes.get(j).toString()).toString());
                            }

                        }
                        resultsql=resultsql+" ("+basesql+") ";
                        if(i<result.size()-1){
                            resultsql=resultsql+" OR ";
                        }
                    }
                }
                if(resultsql.length()>0)replace =resultsql;
                // First clause for this layer name.
                tablesql.put(base.getByFieldName("C_DATADES")+"" ,replace);
            }
        }
        return  tablesql;
    }

    /**
     * 查询表达式
     *
     * @param code 表达式
     * @return 字段集合
     */
    private ArrayList findReplaceNode(String code) {
        // Collects the text between each "[" and the next "]"; "A=[X] and B=[Y]" gives [X, Y].
        // Each "]" must follow its "[", otherwise substring fails.
        ArrayList list = new ArrayList();
        while (code.indexOf("[") >= 0 && code.indexOf("]") >= 0) {
            int i = code.indexOf("[");
            int j = code.indexOf("]");
            list.add(code.substring(i + 1, j));
            // Continues after the closing bracket, so placeholders are taken left to right and
            // repeats are kept.
            code = code.substring(j + 1, code.length());
        }
        return list;
    }

    /**
     * 查询子节点
     * @param id 权限ID
     * @param map 有权限数据主键
     * @param ids 没权限数据主键
     * @param roleid 人员实体ID
     * @return
     */
    private  ArrayList querys(String id,HashMap map,ArrayList ids,String roleid){
        QueryFilter queryFilter=new QueryFilter();
        // Reads direct children of id in FS_YW_SYSTEM_DATA.
        String sql=" I_PID ='"+id+"' ";
        queryFilter.setWhereString(sql);
        try {
            List<RowBase> list=baseDataService.getEntityList("FS_YW_SYSTEM_DATA",queryFilter);
            if(list.size()>0){
                for(int i=0;i<list.size();i++){
                    RowBase rowbase=list.get(i);
                    String sid=rowbase.getByFieldName("I_DATAID")+"";
                    // Only children present in map are processed.
                    if(map.containsKey(sid)){
                        QueryFilter queryFilter2=new QueryFilter();
                        String sql2=" I_PID ='"+sid+"' and I_DATAID IN( SELECT   I_TABLEID FROM fs_YW_role_qx WHERE I_TABLEDNAME='1' AND I_ROLEID='"+roleid+"')";
                        queryFilter2.setWhereString(sql2);
                        List<RowBase> list2=baseDataService.getEntityList("FS_YW_SYSTEM_DATA",queryFilter2);
                        // A child with no children of its own granted to this role is added to
                        // ids.
                        if(list2.size()<=0) ids.add(sid);
                        String I_ZDDATAID=rowbase.getByFieldName("I_ZDDATAID")+"";
                        // The +"" turns a null into "null", so this test passes for every child
                        // and the walk always descends into it.
                        if(I_ZDDATAID!=null&&I_ZDDATAID!="")ids=querys(sid,map,ids,roleid);
                    }
                }
            }
        } catch (ServiceException e) {
            // A query failure is printed and the ids gathered so far are returned.
            e.printStackTrace();
        }
        return  ids;
    }

    /**
     * 获取空间字典信息
     * @param dicid
     * @return
     * @throws ServiceException
     */
    @ResponseBody
    @RequestMapping("/findzd.do")
    public JSONArray findZD(String dicid) throws ServiceException {
        // Same dicid-to-dictionary resolution as find, but shaped for display.
        QueryFilter queryFilter=new QueryFilter();
        String sql=" I_DADID= ? ";
        queryFilter.setWhereString(sql);
        queryFilter.setWhereParameter(new GlobalParameter[]{ new GlobalParameter(":dicid", dicid) });
        List<RowBase> list= baseDataService.getEntityList("FS_YW_SYSTEM_DATA_ZD",queryFilter);
        if(list.size()>0){
            String zdbid=""+list.get(0).getByFieldName("I_ZDBID");
            sql=" I_DICID="+zdbid+" ";
            queryFilter.setWhereString(sql);
            queryFilter.setWhereParameter(null);
            List<RowBase> list2= baseDataService.getEntityList("FS_YW_DIC",queryFilter);
            List<RowBase> list3= baseDataService.getEntityList("FS_YW_DIC_FILEDS",queryFilter);
            String  zdname=list2.get(0).getByFieldName("C_TABLENAME")+"";
            String  zdbzj="";
            String  id="";
            String  pid="";
            String  showzd = "";
            for (int i=0;i<list3.size();i++){
                String pk=list3.get(i).getByFieldName("C_PK")+"";
                String C_ID=list3.get(i).getByFieldName("C_ID")+"";
                String C_PID=list3.get(i).getByFieldName("C_PID")+"";
                String C_HIDE=list3.get(i).getByFieldName("C_HIDE")+"";
                if("是".equals(pk)){
                    zdbzj=list3.get(i).getByFieldName("C_NAME")+"";
                }
                if("是".equals(C_ID)){
                    id=list3.get(i).getByFieldName("C_NAME")+"";
                }
                if("是".equals(C_PID)){
                    pid=list3.get(i).getByFieldName("C_NAME")+"";
                }
                if("是".equals(C_HIDE)){
                    showzd=list3.get(i).getByFieldName("C_NAME")+"";
                }
            }
            String idsql="";
            for(int i=0;i<list.size();i++){
                idsql=idsql+" "+zdbzj+"="+list.get(i).getByFieldName("C_ZDID") +" " ;
                if(i<list.size()-1) idsql=idsql+" OR ";
            }
            queryFilter.setWhereString(idsql);
            List<RowBase> list4= baseDataService.getEntityList(zdname,queryFilter);
            List<RowBase> list5=new ArrayList<>();
            for(int i=0;i<list4.size();i++){
                RowBase base=new RowBase();
                HashMap map=new HashMap();
                map.put("C_DATANAME",list4.get(i).getByFieldName(showzd)+"");
                map.put("_text",list4.get(i).getByFieldName(showzd)+"");
                map.put("I_PID",list4.get(i).getByFieldName(pid)+"");
                // Unlike find, I_ID comes from the column flagged in C_ID rather than the key
                // column, and _text repeats the display value.
                map.put("I_ID",list4.get(i).getByFieldName(id)+"");
                // Marks each row as coming from a spatial dictionary.
                map.put("YWPTRZD","YWPTRZD");
                base.setOriginalObjects(map);
                list5.add(base);
            }
            // Converted through a JSON string to a JSONArray, as in findTableFileds.
            JSONArray result= JSON.parseArray(JSON.toJSONString(list5));
            return  result;
        }else{
            // Null when the dicid has no dictionary configuration.
            return null ;
        }
    }

    /**
     * 获取地理范围信息
     * @param url 地址
     * @param scopeModels 资源实体
     * @return
     */
    public String getGeometryStr(String url,List<ScopeDataModel> scopeModels){
        // Joins the codes with commas; "11,12," becomes "11,12" below.
        String codes="";
        for (ScopeDataModel dataModel:scopeModels){
            String code=dataModel.getCode();
            codes+=code+",";
        }
        // Length must exceed 2, so one single-character code such as "5," also returns null.
        if(codes.length()>2){
            codes=codes.substring(0,codes.length()-1);
            String geometryStr="";
            HttpURLConnection conn = null;
            try {
                // The codes go into the URL path after /calculateScope/, not into a request body.
                String geturl = url + "/calculateScope/"  + codes;
                logger.info("范围信息地址："+geturl);
                conn = getConnection(geturl, "POST");
                conn.connect();
                // The whole response body, decoded as UTF-8, becomes the geometry string.
                geometryStr=getResponseFromInputStreamBytes(conn.getInputStream());
                return geometryStr;
            } catch (IOException e) {

                e.printStackTrace();
                logger.error("请求范围信息出错：请检查服务信息");
                // An IOException is logged and turned into null, which createFZSQL treats as
                // failure.
                return null;
            } finally {
                // Runs after the response has been read, on both the success and the error path.
                if (conn != null) conn.disconnect();
            }

        } else {
            return null;
        }
    }
    /**
     * Opens but does not connect the connection; output is enabled even though no body is written.
     * Errors, including a malformed URL, are printed and rethrown.
     */
    private HttpURLConnection getConnection(String urlString, String verb) throws IOException{
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(verb);
            conn.setDoInput(true);
            conn.setDoOutput(true);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return conn;

    }
    /**
     * Joins lines with no separator, using the platform default charset; on an IOException the
     * text read so far is returned.
     */
    private String getResponseFromInputStream(InputStream is){
        String resp = "";
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String next = null;
            while((next = reader.readLine()) != null) {
                resp += next;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }
    /**
     * Reads the stream in 11024-byte chunks into memory and decodes once at the end as UTF-8, so
     * multibyte characters split across chunks still decode correctly. A null stream yields null.
     */
    private String getResponseFromInputStreamBytes(InputStream is) throws IOException {
        ByteArrayOutputStream resp = new ByteArrayOutputStream();
        try {
            byte[] b = new byte[11024];
            if (is != null) {
                int bytesRead = 0;
                do {
                    bytesRead = is.read(b, 0, b.length);
                    if (bytesRead == -1) {

                        // End of stream reached; the collected bytes are returned as one string.
                        return resp.toString("UTF-8");
                    }
                    resp.write(b, 0, bytesRead);
                } while (true);
            }
            return null;

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
