package com.b5m.sf1api.dto.req;

/**
 * 筛选
 * 
 */
public interface IAttrFilterBean extends IField {
}
