/*
 * Holds one process-wide, insertion-ordered tree of API docs, going from module to category to
 * entries.
 */
package org.fenlarex.microservice.api.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The API docs collected at start, by module, then by category.
 */
public class APICons {

	private static APICons _instance = new APICons();

	public static APICons getInstance() {
		return _instance;
	}

	public Map<String, Map<String, List<APIEnti>>> APIS = new LinkedHashMap<String, Map<String, List<APIEnti>>>();

	/**
	 * Synchronized because the maps are not thread-safe. The first entry of a module or category
	 * creates its map or list.
	 */
	public synchronized void AddAPI(String module, String cates, APIEnti enti) {
		APIS.computeIfAbsent(module, k -> new LinkedHashMap<String, List<APIEnti>>())
				.computeIfAbsent(cates, k -> new ArrayList<APIEnti>()).add(enti);
	}
}
