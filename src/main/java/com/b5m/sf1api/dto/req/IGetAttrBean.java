package com.b5m.sf1api.dto.req;

/**
 * 返回控制
 * 
 */
public interface IGetAttrBean extends IField {
}
