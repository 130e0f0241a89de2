/*
 * Six request kinds that the mode elements of the annotations here take.
 */
package org.fenlarex.wb.comment;

/**
* 处理的请求方式
*/
public enum RequestType {
	GET,POST,PUT,OTHER,UNREAD,OPTION
}
