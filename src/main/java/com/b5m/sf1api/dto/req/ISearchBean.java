package com.b5m.sf1api.dto.req;

/***
 * 搜索接口
 * 
 */
public interface ISearchBean extends IField {

}
