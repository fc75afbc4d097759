package com.b5m.sf1api.dto.req;

/**
 * 条件筛选
 * 
 */
public interface ICondSearchBean extends IField {
}
