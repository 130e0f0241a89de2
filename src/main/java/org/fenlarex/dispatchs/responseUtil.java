/*
 * Writes a JsonModel as the JSON body of a response, through one shared stateless instance.
 */
package org.fenlarex.dispatchs;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.fenlarex.disptachs.model.JsonModel;

public class responseUtil {

	private static responseUtil _instance = new responseUtil();

	public static responseUtil getinstance() {
		return _instance;
	}

	public void WriteUTF8JSON(HttpServletResponse response, JsonModel model) throws IOException {
		// Set before getWriter so the writer encodes UTF-8.
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(JSONObject.fromObject(model).toString());
	}
}
