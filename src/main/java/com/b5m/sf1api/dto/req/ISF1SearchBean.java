package com.b5m.sf1api.dto.req;

/**
 * bean接口
 * 
 */
public interface ISF1SearchBean extends IField {
}
