package com.b5m.sf1api.dto.req;

/**
 * 排序接口
 * 
 */
public interface ISortSearchBean extends IField {
}
