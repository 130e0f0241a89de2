/*
 * Scans the classes of the WebRoot package, maps page and method URLs to their handlers, and
 * registers API documentation. Each class gets a page URL built from its dotted name. Each of its
 * void methods other than OnPreInit also gets a URL and a handler entry. Apidoc annotations on
 * methods become documentation entries in APICons, with module and category falling back to the
 * class annotation. BeginStaticCache has to run before GetMapByURI can find anything.
 */
package org.fenlarex.staticcache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

import org.fenlarex.DB.comment.DbAttrANNO;
import org.fenlarex.DB.conf.HOYIConf;
import org.fenlarex.DB.ctrl.Console;
import org.fenlarex.DB.ents.Entity;
import org.fenlarex.dispatchs.DispatchConfig;
import org.fenlarex.disptachs.model.JsonLibCtrls;
import org.fenlarex.microservice.HoyiCloudApplication;
import org.fenlarex.microservice.api.anno.ApiEntityPara;
import org.fenlarex.microservice.api.anno.ApiPara;
import org.fenlarex.microservice.api.anno.Apidoc;
import org.fenlarex.microservice.api.model.APICons;
import org.fenlarex.microservice.api.model.APIEnti;
import org.fenlarex.microservice.api.model.APIPara;
import org.fenlarex.wb.comment.RequestMode;
import org.fenlarex.wb.comment.UnApiDoc;

public class HoyiPageStaticCache {
	
	
	/**
	 * Created lazily on the first getInstance call, with no locking around the check.
	 */
	private static HoyiPageStaticCache _instance;
	public static HoyiPageStaticCache getInstance(){
		if(_instance == null){
			_instance = new HoyiPageStaticCache();
		}
		return _instance;
	}
	
	public Map<String,String> Modules = new HashMap<String,String>();
	public Map<String,Class<?>> hoyipagescache = new HashMap<String,Class<?>>();
	/**
	 * Keyed by the full request URL, which includes the leading slash and HOYIConf.Suffix.
	 */
	public Map<String,ReqMapInfo> reqmapping = new HashMap<String,ReqMapInfo>();

	public boolean StaticCahced = false;
	public  void BeginStaticCache(){
		String packageName = "WebRoot";
		// The HOYI config value is parsed as a boolean. When it is missing, the string "false"
		// disables mapping logs.
		DispatchConfig.ConsoleMapping = Boolean.parseBoolean( (String) HoyiCloudApplication.hoyiconfig.getHOYI().getOrDefault("ConsoleMapping", "false"));
		
		// An exception while scanning one class is logged and ends that class only; mappings made
		// before it stay and the size is still logged.
		try {
			Set<Class<?>> Classes =  PackageClassUtil2.getClasses(packageName);
			// Declared outside the loop, so a class whose name lacks the "WebRoot." prefix keeps
			// the value set for the previous class.
			String tmpclass = "";
			if(Classes != null){
				for(Class<?> curclass :Classes){
				  try {
					// A class's own module and category, empty when its Apidoc sets none.
					String classModule  = "";
					String classCates  = "";
					// Example: "WebRoot.admin.User" becomes "admin/User", giving the page URL
					// "/admin/User" plus the suffix.
					if(curclass.getName().startsWith("WebRoot.")){
					  tmpclass = curclass.getName().substring("WebRoot.".length(),curclass.getName().length());
					  tmpclass = tmpclass.replace(".", "/");
					}
					hoyipagescache.put(tmpclass, curclass); 
					if(DispatchConfig.ConsoleMapping){Console.Info("tmpclass:"+tmpclass); }
					// The page-level entry has no method (reqmethods null) and pgreq true, which
					// marks it apart from method entries.
					ReqMapInfo _pgmapinfos = new ReqMapInfo();
			    	_pgmapinfos.reqclass = curclass;
			    	_pgmapinfos.pgreq = true;
			    	_pgmapinfos.requrl = "/"+tmpclass+HOYIConf.Suffix;
			    	_pgmapinfos.reqmethods = null;
			 		reqmapping.put(_pgmapinfos.requrl, _pgmapinfos);
			 		
				  if(curclass.isAnnotationPresent(Apidoc.class)){
					  Apidoc doc = curclass.getAnnotation(Apidoc.class);
					  if(doc.Module()!=null && doc.Module().length() > 0 ){
						  classModule=doc.Module();  
					  }
					  if(doc.Cates()!=null && doc.Cates().length() > 0 ){
						  classCates=doc.Cates();  
					  }
				  }
				  
				  Map<String,Method> tmpdeclaredmethods = new HashMap<String,Method>();
				  for(Method mth:curclass.getDeclaredMethods()){
					  boolean cancached = false;
					  // Only void methods become handlers; for void.class, toString yields "void".
					  // For example, save() on admin/User maps to "/admin/User/save" plus the
					  // suffix.
					  if(mth.getReturnType().toString().toLowerCase().equals("void")){cancached = true;}
					  if(mth.getName().equals("OnPreInit")){cancached = false;}
					  String mthreqtype = "";
					  String methodrequrl = "";
					  if(cancached){
						  tmpdeclaredmethods.put(mth.getName(), mth);
						  ReqMapInfo _mapinfos = new ReqMapInfo();
						  _mapinfos.reqclass = curclass;
						  _mapinfos.requrl = "/"+tmpclass+"/"+mth.getName()+HOYIConf.Suffix;
						  // The documented URL omits the leading slash and stays empty for methods
						  // that are not mapped.
						  methodrequrl = tmpclass+"/"+mth.getName()+HOYIConf.Suffix;
						  _mapinfos.reqmethods = mth;
					      // Without RequestMode, requestTypes keeps its empty default, and the
					      // documented request type stays "".
					      if(mth.isAnnotationPresent(RequestMode.class)){
							   RequestMode mode = mth.getAnnotation(RequestMode.class);
							   _mapinfos.requestTypes = mode.MODE();
							   mthreqtype = Arrays.toString(mode.MODE());
						   }
					      // Overloaded methods share one URL, so the one seen last replaces the
					      // earlier entry.
					      reqmapping.put(_mapinfos.requrl, _mapinfos);
					  }
					  //解析当前函数的 apidoc 注释接口 需要满足下面的条件：1.当前类没有打上UnApiDoc 反标记
					  //                                          2.当前方法打了 ADIDoc 正标记
					  if(!curclass.isAnnotationPresent(UnApiDoc.class)){
						  // Any method with Apidoc is documented, even a non-void one. CanReq then
						  // reports false, and its URL is empty.
						  if(mth.isAnnotationPresent(Apidoc.class)){
							  Apidoc methoddoc = mth.getAnnotation(Apidoc.class);
							  //方法上设置的模块与子分类覆盖类上的设置
							  String methodModule = classModule;
							  String methodCates = classCates;
							  if(methoddoc.Module()!=null && methoddoc.Module().length() > 0 ){
								  methodModule=methoddoc.Module();  
							  }
							  if(methoddoc.Cates()!=null && methoddoc.Cates().length() > 0 ){
								  methodCates=methoddoc.Cates();  
							  }
							  
							  APIEnti enti = new APIEnti(methodModule,methodCates,methoddoc.Notes(),methodrequrl,mthreqtype);
							  // The actual return type and mapping state replace the annotation's
							  // retValue and CanReq defaults.
							  enti.retValue= mth.getReturnType().toString();
							  enti.CanReq= cancached;
							  for(ApiPara _pp :methoddoc.paras()){
								  APIPara tmppara = new APIPara(_pp.Comment(),_pp.Name(),_pp.CHARType(),_pp.Notes(),_pp.Required());
								  enti.AddPara(tmppara);
							  }
							  for(ApiPara _px :methoddoc.response()){
								  APIPara tmpresponse = new APIPara(_px.Comment(),_px.Name(),_px.CHARType(),_px.Notes(),_px.Required());
								  enti.AddResponse(tmpresponse);
							  }
							  
							  for(ApiEntityPara entipa :methoddoc.entityparas()){
								  if(entipa.Entity() != null && entipa.Entity().toString().length()>0){
                                      // The entity class must extend Entity and have an accessible
                                      // no-arg constructor, or the exception ends this class's scan.
                                      Entity tempEntity = (Entity) entipa.Entity().newInstance();
                                      // The entity's JSON property names decide which parameters
                                      // are listed for it.
                                      JSONObject arr = JSONObject.fromObject(tempEntity,JsonLibCtrls.getjsonConfig());
                                    	
                                      
                                      Iterator skeyiter = arr.keys();
                                      while (skeyiter.hasNext()) {
                                    	  String skey = skeyiter.next().toString();
                                    	  // Each JSON key is looked up as a field named "_" plus the
                                    	  // key declared on that class itself; null if it is absent.
                                    	  Field field = null;
                                    	  try {
                                    		  field = entipa.Entity().getDeclaredField("_"+skey);
                                    	  } catch (NoSuchFieldException e) {
                                    	  }
                                    	  if(field!=null){
                                    		  
                                    		  if(field.isAnnotationPresent(DbAttrANNO.class)){
                                    			  DbAttrANNO tempdbattr = field.getAnnotation(DbAttrANNO.class); 
                                    			  // An annotated field supplies comment
                                    			  // "Comment.table", its column name as both name and
                                    			  // notes, and its declared type.
                                    			  APIPara tmppara = new APIPara(tempdbattr.Comment()+"."+tempEntity.get_tableName(),tempdbattr.FieldName(),tempdbattr.type(),tempdbattr.FieldName(),false);
                                    			  enti.AddPara(tmppara);
                                    		  }else{
                                    			  // Keys with no annotated field are listed as String,
                                    			  // with the table name and a dot as the comment.
                                    			  APIPara tmppara = new APIPara(tempEntity.get_tableName()+".",skey,"String",skey,false);
                                    			  enti.AddPara(tmppara);
                                    		  }
                                    	  }else{
                                    		  APIPara tmppara = new APIPara(tempEntity.get_tableName()+".",skey,"String",skey,false);
                                			  enti.AddPara(tmppara);
                                    	  }
                                	  }
								  }
								   
							  }
							  
							  
							  // Filed under the resolved module and category, so a method can move
							  // its entry away from its class's group.
							  APICons.getInstance().AddAPI(methodModule,methodCates,enti);
						  }
					  }
					  
				  } 
					  
			      // Runs once per class and logs the whole map so far, so earlier mappings are
			      // repeated in the log.
			      for(String _keys:reqmapping.keySet()){
			    	   if(DispatchConfig.ConsoleMapping){
					          Console.Info("mapping:"+_keys);
			    	   }
			      }
				  } catch (Exception e) {
					  Console.Error(e);
				  }
				}
			}
			
		} catch (Exception e) {
			Console.Error(e);
		}
		// Logged even if the scan failed, giving the count of mappings made up to that point.
		Console.Info("Cache Page Finished, MAPPING.SIZE:"+reqmapping.size());
	}
	
	
	public ReqMapInfo GetMapByURI(String _uri){
		// Exact key match on the full URL with the suffix; returns null when nothing is mapped.
		return reqmapping.get(_uri);
	}
	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String,ReqMapInfo> GetMaps(){
		return reqmapping;
	}
	/**
	 * The old map is emptied before being replaced, so a reference taken from GetMaps earlier sees
	 * an empty map and no later entries.
	 */
	public void ClearMaps(){
		reqmapping.clear();
		reqmapping = new HashMap<String,ReqMapInfo>();
	}
	

}
