/*
 * Empty class with no fields or methods.
 */
package org.fenlarex.microservice.routes.model;

public class HoyiDispatcher {

}
