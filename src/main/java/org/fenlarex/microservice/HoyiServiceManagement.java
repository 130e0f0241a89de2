/*
 * Keeps one process-wide list of providers. getProviders returns the live list, which is
 * copy-on-write, so providers can be added while a page iterates it.
 */
package org.fenlarex.microservice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fenlarex.microservice.routes.model.HoyiProvider;

/**
 * The providers registered with this dispatcher.
 */
public class HoyiServiceManagement {

	private static HoyiServiceManagement _instance = new HoyiServiceManagement();

	public static HoyiServiceManagement getInstance() {
		return _instance;
	}

	private List<HoyiProvider> Providers = new CopyOnWriteArrayList<HoyiProvider>();

	public List<HoyiProvider> getProviders() {
		return Providers;
	}
}
