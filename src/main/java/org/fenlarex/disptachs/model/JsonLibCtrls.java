package org.fenlarex.disptachs.model;

import net.sf.json.JsonConfig;

public class JsonLibCtrls {

	/**
	 * Leaves out Entity's own _tableName, so every key left is a column of the entity.
	 */
	public static JsonConfig getjsonConfig() {
		JsonConfig config = new JsonConfig();
		config.setExcludes(new String[] { "_tableName" });
		return config;
	}
}
