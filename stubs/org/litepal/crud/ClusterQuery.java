/*
 * Stand-in for LitePal's query object (the library is not in a package registry): what
 * DataSupport.where(...) returns, with the order(...) and find(Class) forms this app calls.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

	private final String[] conditions;
	private String order;

	ClusterQuery(String[] conditions) {
		this.conditions = conditions;
	}

	/** An SQL ordering such as "downloadNumber desc". */
	public ClusterQuery order(String column) {
		order = column;
		return this;
	}

	public <T> List<T> find(Class<T> modelClass) {
		return DataSupport.query(modelClass, conditions, order);
	}
}
