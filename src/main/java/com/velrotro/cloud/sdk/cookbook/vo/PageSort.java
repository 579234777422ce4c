package com.velrotro.cloud.sdk.cookbook.vo;

import com.velrotro.cloud.sdk.cookbook.enums.Sort;
import com.velrotro.cloud.sdk.cookbook.enums.SortObject;

/**
 * 分页排序: page is sent as the first row (an offset), size the number of rows, sorted by
 * sortObject in sort order.
 */
public class PageSort {

	private int page;
	private int size;
	private SortObject sortObject;
	private Sort sort;

	public PageSort(int page, int size, SortObject sortObject, Sort sort) {
		this.page = page;
		this.size = size;
		this.sortObject = sortObject;
		this.sort = sort;
	}

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public SortObject getSortObject() {
		return sortObject;
	}

	public Sort getSort() {
		return sort;
	}
}
