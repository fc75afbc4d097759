package com.b5m.sf1api.dto.req;

import java.lang.reflect.Method;

/**
 * What SearchHelper keeps for one field of one class: its JSON name, its accessors and whether
 * it is a nested field or a list.
 */
public class SearchEntity {

	/**
	 * fieldName is the Java field; name is the key written to the JSON.
	 */
	protected String fieldName;
	protected String name;
	protected Class<?> objClass;
	protected Method getMethod;
	protected Method setMethod;
	/**
	 * iField and list are separate flags. A list type can also implement IField, as the Labels
	 * class in SearchHelperTest does.
	 */
	protected boolean iField;
	protected boolean list;

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setObjClass(Class<?> objClass) {
		this.objClass = objClass;
	}

	public Method getGetMethod() {
		return getMethod;
	}

	public void setGetMethod(Method getMethod) {
		this.getMethod = getMethod;
	}

	public void setSetMethod(Method setMethod) {
		this.setMethod = setMethod;
	}

	public boolean isIField() {
		return iField;
	}

	public void setIField(boolean iField) {
		this.iField = iField;
	}

	public boolean isList() {
		return list;
	}

	public void setList(boolean list) {
		this.list = list;
	}

}
