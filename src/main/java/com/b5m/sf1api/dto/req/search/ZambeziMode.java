/*
 * Searching mode that carries only its mode string, preset to zambezi and changeable through
 * setMode.
 */
package com.b5m.sf1api.dto.req.search;

import com.b5m.sf1api.dto.req.Value;

public class ZambeziMode implements ISearchingMode {

	private static final long serialVersionUID = 8933434223382512196L;
	@Value
	protected String mode = "zambezi";

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

}
