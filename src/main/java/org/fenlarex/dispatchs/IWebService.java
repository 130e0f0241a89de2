package org.fenlarex.dispatchs;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * What a page or control serves a request with: the request, the response and its parameters.
 */
public abstract class IWebService {

	private HttpServletRequest request;
	private HttpServletResponse response;

	public abstract String getId();

	public abstract void setId(String id);

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public void setResponse(HttpServletResponse response) {
		this.response = response;
	}

	public String getParams(String name) {
		return request.getParameter(name);
	}

	// The default stands for a missing or non-numeric parameter.
	public int GetParamsInt(String name, int def) {
		try {
			return Integer.parseInt(getParams(name).trim());
		} catch (Exception e) {
			return def;
		}
	}
}
