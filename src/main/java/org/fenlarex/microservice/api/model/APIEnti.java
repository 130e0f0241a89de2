/*
 * Holds one documented request. Its fields are public and start empty, with retValue "void" and
 * CanReq false until they are set.
 */
package org.fenlarex.microservice.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One documented request: where it is, how it is asked, its parameters and its response.
 */
public class APIEnti {
	public String Module = "";
	public String Cates = "";
	public String Notes = "";
	public String ReqURL = "";
	public String ReqType = "";
	public String retValue = "void";
	public boolean CanReq = false;
	public List<APIPara> paras = new ArrayList<APIPara>();
	public List<APIPara> response = new ArrayList<APIPara>();

	public APIEnti(String _module, String _cates, String _notes, String _requrl, String _reqtype) {
		Module = _module;
		Cates = _cates;
		Notes = _notes;
		ReqURL = _requrl;
		ReqType = _reqtype;
	}

	/**
	 * Parameters and response fields are kept in the order they are added, and that is the order
	 * the docs list them in.
	 */
	public void AddPara(APIPara _para) {
		paras.add(_para);
	}

	public void AddResponse(APIPara _para) {
		response.add(_para);
	}
}
