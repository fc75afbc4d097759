/*
 * Group label naming one property and the list of its values.
 */
package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.Value;

import java.util.ArrayList;
import java.util.List;

public class GroupLabel implements IGroupLabel {

	private static final long serialVersionUID = -5144479227585913241L;

	@Value(name = "property")
	protected String property;
	@Value(name = "value")
	protected List<String> values;

	public GroupLabel() {
	}

	/**
	 * Copies the varargs into a new list sized to their count, so later edits to the array do not
	 * reach this label. With no values the list is empty, not null.
	 */
	public GroupLabel(String property, String... values) {
		this.property = property;
		this.values = new ArrayList<String>(values.length);

		for (String value : values) {
			this.values.add(value);
		}
	}

	public static GroupLabel newInstance(String property, String... values) {
		return new GroupLabel(property, values);
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

}
