package org.fenlarex.DB.model;

/**
 * A table of query results, bound to controls as IHoyiCtrl.TableSource.
 */
public class DataTable {

}
