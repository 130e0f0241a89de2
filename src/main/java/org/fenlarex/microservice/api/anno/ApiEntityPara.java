package org.fenlarex.microservice.api.anno;

/**
 * Read as an element of Apidoc.entityparas, not reflected on its own.
 */
public @interface ApiEntityPara {
	/**描述接口返回的 Entity 对象的属性语法如下
	 * 1.在当前返回对象中添加字段 直接  @DbAttrANNO 注解 此字段可以识别 aptidoc文档中
	 * 2.在当前返回对象中添加字段 由于可能为间接字段不可以被entity 自动识别为数据库字段，从而不生成属性 那么此时apidoc文档无法被
	 *  间接字段所生成，于是我们如果需要该接口的返回值 在apidoc中生成 必须在下面配置 @ApiEntityPara 指定 该entity类
	 * @return
	 */
	 Class<?> Entity();
	 
	 
	 
	 
}
