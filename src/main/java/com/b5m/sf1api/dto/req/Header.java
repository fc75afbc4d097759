package com.b5m.sf1api.dto.req;

/**
 * The request "header" part; check_time asks the server for its timers, as "true".
 */
public class Header implements IHeader {

	private static final long serialVersionUID = 6914231079341782315L;

	@Value(name = "check_time")
	protected String checkTime = "true";

	public Header() {
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

}
