/*
 * Plain holder for one documented parameter, filled from ApiPara or entity fields and added to an
 * API entry.
 */
package org.fenlarex.microservice.api.model;

public class APIPara {
	  public String Name="";
	  public String Comment="";
	  public String CHARType="String";
	  public boolean Required=false;
	  public String Notes = "";
	  
	  /**
	   * Arguments come in the order comment, name, type, which differs from the field order;
	   * omitted notes become "" and required false.
	   */
	  public APIPara(String _comment,String _name,String _type){
		  Init(_comment,_name,_type,"",false);
	  }
	  public APIPara(String _comment,String _name,String _type,String _notes){
		  Init(_comment,_name,_type,_notes,false);
	  }
	  public APIPara(String _comment,String _name,String _type,String _notes,boolean _required){
		  Init(_comment,_name,_type,_notes,_required);
	  }
	  /**
	   * Overwrites all five fields, so calling it again replaces an earlier setup.
	   */
	  public void Init(String  _comment,String _name,String _type ,String _notes,boolean _required){
		  Comment = _comment;
		  Name = _name;
		  CHARType = _type;
		  Notes = _notes;
		  Required = _required;
	  }

}
