/*
 * Carries one answer. json-lib reads its getters, so the written keys are code, msg and data, e.g.
 * {"code":1,"data":null,"msg":""}.
 */
package org.fenlarex.disptachs.model;

/**
 * A JSON answer: {"code":..,"msg":..,"data":..}.
 */
public class JsonModel {

	private int code;
	private String msg;
	private Object data;

	public JsonModel(int code, String msg, Object data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Object getData() {
		return data;
	}
}
