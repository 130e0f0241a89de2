/*
 * Reports an operation's outcome as a UTF-8 JSON reply. The message is HandlerType plus a success
 * or failure word, and ret is passed through unchanged.
 */
package org.fenlarex.util;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.fenlarex.dispatchs.responseUtil;
import org.fenlarex.disptachs.model.JsonModel;

public class HandlerUtil {

	public static void HandlerEx(HttpServletResponse response,String HandlerType,int ret) throws IOException
	{
		
		
		String msg = HandlerType;
		// Zero and negative ret both count as failure.
		if(ret>0)
		{
			msg+="成功";
			System.out.println(HandlerType+" Success!");
		}
		
		else
		{
			msg+="失败";
			System.out.println(HandlerType+" Failed!");
		}
		
		JsonModel model=new JsonModel(ret, msg, null); 
		responseUtil.getinstance().WriteUTF8JSON(response, model);
		
		
	}
}
