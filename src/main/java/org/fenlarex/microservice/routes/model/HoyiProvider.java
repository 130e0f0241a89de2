/*
 * Holds one service provider's host, port, service id, UUID, parent service id and weight, all as
 * strings. The constructor sets the first four through their setters. The parent id stays null
 * until set, and the weight starts at "-1". toString builds a multi-line description that uses
 * HTML non-breaking spaces for indentation.
 */
package org.fenlarex.microservice.routes.model;

public class HoyiProvider {
	String Host;
	String Port;
	String ServiceID;
	String ServiceUUID;
	String ParentServiceId;
	/**
	 * "-1" is the value a provider keeps until setWeight is called.
	 */
	String Weight = "-1";
	public HoyiProvider(String _host,String _port,String _serviceid,String _serviceuuid){
		setHost(_host);
		setPort(_port);
		setServiceID(_serviceid);
		setServiceUUID(_serviceuuid);
	}
	
	public String getHost() {
		return Host;
	}
	public void setHost(String host) {
		Host = host;
	}
	public String getPort() {
		return Port;
	}
	public void setPort(String port) {
		Port = port;
	}
	public String getServiceID() {
		return ServiceID;
	}
	public void setServiceID(String serviceID) {
		ServiceID = serviceID;
	}
	public String getServiceUUID() {
		return ServiceUUID;
	}
	public void setServiceUUID(String serviceUUID) {
		ServiceUUID = serviceUUID;
	}
	public String getParentServiceId() {
		return ParentServiceId;
	}
	public void setParentServiceId(String parentServiceId) {
		ParentServiceId = parentServiceId;
	}
	public String getWeight() {
		return Weight;
	}
	public void setWeight(String weight) {
		Weight = weight;
	}
	
	/**
	 * Lines end in CRLF followed by three &nbsp; entities, so the text indents when shown in a
	 * page.
	 */
	public String toString(){
		return "Host:&nbsp;"+Host+"\r\n&nbsp;&nbsp;&nbsp;"
	           +"Port:&nbsp;"+Port+"\r\n&nbsp;&nbsp;&nbsp;"
	           +"ServiceId:&nbsp;"+ServiceID+"\r\n&nbsp;&nbsp;&nbsp;"
	           +"UUID:&nbsp;"+ServiceUUID
	           +"ParentServiceId:&nbsp;"+ParentServiceId
	           +"Weight:&nbsp;"+Weight+"\r\n&nbsp;&nbsp;&nbsp;";
	}
	
	
}
