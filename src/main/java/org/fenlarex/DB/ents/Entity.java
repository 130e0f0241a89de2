package org.fenlarex.DB.ents;

/**
 * Base of the database entities; a subclass keeps each column in a field named "_" plus its
 * property name and sets _tableName.
 */
public class Entity {

	protected String _tableName = "";

	public Entity() {
	}

	public String get_tableName() {
		return _tableName;
	}
}
