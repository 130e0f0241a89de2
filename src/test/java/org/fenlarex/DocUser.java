package org.fenlarex;

import org.fenlarex.DB.comment.DbAttrANNO;
import org.fenlarex.DB.ents.Entity;

// An entity that a test page's API doc names.
public class DocUser extends Entity {

	@DbAttrANNO(FieldName = "user_name", Comment = "用户名")
	private String _name = "";
	private String _nick = "";

	public DocUser() {
		_tableName = "t_user";
	}

	public String getName() {
		return _name;
	}

	public String getNick() {
		return _nick;
	}

	// A property with no "_age" field.
	public int getAge() {
		return 0;
	}
}
