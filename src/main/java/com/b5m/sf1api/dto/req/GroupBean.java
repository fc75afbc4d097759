/*
 * Grouping option pairing a property name with a range flag; the flag starts false and the
 * property stays null until the constructor or setter fills it.
 */
package com.b5m.sf1api.dto.req;

public class GroupBean implements IGroupBean {

	private static final long serialVersionUID = -3939855616236631203L;

	@Value
	protected boolean range = false;
	@Value
	protected String property;

	public GroupBean() {
	}

	public GroupBean(boolean range, String property) {
		this.range = range;
		this.property = property;
	}

	/**
	 * Static factory that only forwards to the two-argument constructor.
	 */
	public static GroupBean newInstance(boolean range, String property) {
		return new GroupBean(range, property);
	}

	public boolean isRange() {
		return range;
	}

	public void setRange(boolean range) {
		this.range = range;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

}
