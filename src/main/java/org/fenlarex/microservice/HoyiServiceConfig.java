package org.fenlarex.microservice;

import java.util.HashMap;
import java.util.Map;

/**
 * The contents of hoyi-service.yml: the HOYI and SERVICE sections, empty where the file lacks
 * them.
 */
public class HoyiServiceConfig {

	private Map<String, Object> HOYI = new HashMap<String, Object>();
	private Map<String, Object> SERVICE = new HashMap<String, Object>();

	public Map<String, Object> getHOYI() {
		return HOYI;
	}

	public void setHOYI(Map<String, Object> hOYI) {
		HOYI = hOYI;
	}

	public Map<String, Object> getSERVICE() {
		return SERVICE;
	}

	public void setSERVICE(Map<String, Object> sERVICE) {
		SERVICE = sERVICE;
	}

	public String toString() {
		return "HOYI:" + HOYI + ",SERVICE:" + SERVICE;
	}
}
