package com.teltenex.myapplication.db;

/**
 * One row of sys_region: its name, its id and the id of the region it belongs to.
 */
public class AreaMobile {
	private String name;
	private int id;
	private int pId;

	public AreaMobile(String name, int id, int pId) {
		this.name = name;
		this.id = id;
		this.pId = pId;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public int getpId() {
		return pId;
	}
}
