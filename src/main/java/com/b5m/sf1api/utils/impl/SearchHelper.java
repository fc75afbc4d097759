/*
 * Serializes a bean into a fastjson JSONObject by reflection, keeping only fields annotated with
 * Value whose display flag is set. converto gathers annotated fields through getDeclearFields and
 * fillFields, turns each into a cached SearchEntity holding the JSON key, getter and type flags,
 * then calls the getter. Values of IField-typed fields become nested objects, lists become
 * JSONArrays, and null values or empty lists are left out. Per-instance concurrent maps cache
 * field lists and entities, and static locks shared by all instances guard their filling.
 */
package com.b5m.sf1api.utils.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b5m.sf1api.dto.req.IField;
import com.b5m.sf1api.dto.req.ISF1SearchBean;
import com.b5m.sf1api.dto.req.SearchEntity;
import com.b5m.sf1api.dto.req.Value;
import com.b5m.sf1api.utils.ISearchHelper;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.StringUtils;

public class SearchHelper implements ISearchHelper {
	/**
	 * Keyed by class name plus "_" plus field name, so same-named fields in different classes get
	 * separate entries.
	 */
	protected Map<String,SearchEntity> fieldNameRel = new ConcurrentHashMap<String,SearchEntity>();
	/**
	 * Keyed by class name; each list holds only the Value-annotated fields of that class and its
	 * superclasses.
	 */
	protected Map<String,List<Field>> objClsFieldMap = new ConcurrentHashMap<String, List<Field>>();
	protected static ReentrantLock fieldNameRelFillLock = new ReentrantLock();
	protected static ReentrantLock objClsFieldMapFillLock = new ReentrantLock();

	@Override
	public JSONObject converto(ISF1SearchBean searchBean) {
		JSONObject jsonObject = new JSONObject();
		this.converto(searchBean, jsonObject);
		return jsonObject;
	}

	protected void converto(Object searchBean, JSONObject jsonObject) {
		List<Field> fields = this.getDeclearFields(searchBean);
		for(Field field : fields){
			// Null when the field lacks Value or has display set to false, so the field is
			// skipped.
			SearchEntity entity = this.getSearchEntity(field, searchBean.getClass());
			if(entity != null){
				Method getMethod = entity.getGetMethod();
				// A property without a usable getter is silently left out of the JSON.
				if(getMethod == null){
					continue;
				}
				try {
					Object value = getMethod.invoke(searchBean, new Object[]{});
					if(value == null){
						continue;
					}
					// Nesting is decided by the declared field type, not the runtime value; each
					// nested bean goes through the same field filtering.
					if(entity.isIField() && !entity.isList()){//对象
						JSONObject child = new JSONObject();
						this.converto(value, child);
						value = child;
					}
					if(entity.isList()){
						List<Object> list = (List<Object>) value;
						value = this.convertTo(list);
						// An empty list comes back as null, so its key is omitted rather than
						// written as an empty array.
						if(value == null){
							continue;
						}
					}
					jsonObject.put(entity.getName(), value);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Each element is tested by its runtime class: IField elements become JSONObjects, while
	 * anything else, including null, is added unchanged.
	 */
	protected Object convertTo(List<Object> list){
		if(list != null && !list.isEmpty()){
			JSONArray jsonArray = new JSONArray();
			for(Object o : list){
				if(o != null && this.isIField(o.getClass())){
					JSONObject jsonObject = new JSONObject();
					this.converto(o, jsonObject);
					jsonArray.add(jsonObject);
				}else{
					jsonArray.add(o);
				}
			}
			return jsonArray;
		}else{
			return null;
		}
	}
	
	/**
	 * Gives the JSON key: a non-empty Value.name wins, otherwise the Java field name; null when
	 * the field is unannotated.
	 */
	protected String getFiledName(Field field){
		Value value = field.getAnnotation(Value.class);
		if(value != null){
			String name = value.name();
			if(StringUtils.isEmpty(name)){
				return field.getName();
			}else{
				return name;
			}
		}else{
			return null;
		}
	}
	
	protected List<Field> getDeclearFields(Object o){
		Class<?> cls = o.getClass();
		// The check happens outside the lock with no second check inside, so concurrent misses may
		// each rebuild the list; the last put wins with an equivalent list.
		List<Field> fileds = this.objClsFieldMap.get(cls.getName());
		if(fileds == null){
			try{
				objClsFieldMapFillLock.lock();
				Map<String, Field> map = new HashMap<String, Field>();
				this.fillFields(o.getClass(), map);
				fileds = new ArrayList<Field>();
				// Field order follows HashMap iteration and is therefore unspecified.
				Collection<Field> fieldsList = map.values();
				for(Field field : fieldsList){
					fileds.add(field);
				}
				objClsFieldMap.put(cls.getName(), fileds);
				
			}finally{
				objClsFieldMapFillLock.unlock();
			}
		}
		return fileds;
	}
	
	/**
	 * Walks up the superclass chain to Object; a subclass field hides a superclass field with the
	 * same name because only the first entry per name is kept.
	 */
	protected void fillFields(Class<?> cls, Map<String,Field> map){
		if(cls.equals(Object.class)){
			return;
		}
		Field[] fields = cls.getDeclaredFields();
		for(Field field : fields){
			Value value = field.getAnnotation(Value.class);
			if(value != null){
				Field c = map.get(field.getName());
				if(c == null){
					map.put(field.getName(), field);
				}
			}
		}
		this.fillFields(cls.getSuperclass(), map);
	}
	 protected SearchEntity getSearchEntity(Field field,Class<?> objCls){
        Value value = field.getAnnotation(Value.class);
        if (value == null) {
            return null;
        }
        if(!value.display()){
        	return null;
        }
        SearchEntity searchEntity = this.fieldNameRel.get(objCls.getName()+"_"+field.getName());
        if (searchEntity == null) {
        	try{
        		fieldNameRelFillLock.lock();
        		 // Second lookup under the lock keeps two threads from both building the entity.
        		 searchEntity = this.fieldNameRel.get(objCls.getName()+"_"+field.getName());
                 if (searchEntity == null) {
                     Class<?> type = field.getType();
                     searchEntity = new SearchEntity();
                     searchEntity.setFieldName(field.getName());
                     searchEntity.setName(this.getFiledName(field));
                     searchEntity.setObjClass(objCls);
                     searchEntity.setGetMethod(getMethod(field,objCls));
                     searchEntity.setSetMethod(setMethod(field,objCls));
                     searchEntity.setIField(this.isIField(type));
                     searchEntity.setList(this.isList(type));
                     this.fieldNameRel.put(objCls.getName()+"_"+field.getName(), searchEntity);
                 }
        	}finally{
        		fieldNameRelFillLock.unlock();
        	}
    	}
        return searchEntity;
    }
	 
	 /**
	  * Only interfaces of the type itself and their superinterfaces are searched; a class that
	  * gets IField only through its superclass yields false.
	  */
	 protected boolean isIField(Class<?> type){
		 List<Class<?>> interfaces = new ArrayList<Class<?>>();
		 this.addInterfaces(interfaces, type);
		 for(Class<?> cls : interfaces){
			 if(cls.equals(IField.class)){
				 return true;
			 }
		 }
		 return false;
	 }
	 
	 /**
	  * Depth-first; an interface reached by two paths is added twice, which the equality scan in
	  * isIField tolerates.
	  */
	 protected void addInterfaces(List<Class<?>> interfaces,Class<?> type){
		 Class<?>[] interfaceArray = type.getInterfaces();
		 if(interfaceArray.length < 1){
			 return;
		 }
		 interfaces.addAll(Arrays.asList(interfaceArray));
		 for(Class<?> cls : interfaceArray){
			 this.addInterfaces(interfaces, cls);
		 }
		 return;
	 }
	 
	 /**
	  * A type whose superclass is null or Object returns false unless it is List itself, so a
	  * field declared as Collection or as another List subinterface is false; ArrayList is true
	  * because it lists List among its direct interfaces.
	  */
	 protected boolean isList(Class<?> type){
		if(type.equals(List.class)){
			return true;
		}
		Class<?> superClass = type.getSuperclass();
		if(superClass == null || superClass.equals(Object.class)){
			return false;
		}else{
			Class<?>[] interfaces = type.getInterfaces();
			for(Class<?> cls : interfaces){
				if(cls.equals(List.class)){
					return true;
				}
			}
			return this.isList(type.getSuperclass());
		}
	 }
	 
	 protected Method getMethod(Field field,Class<?> objCls){
		 String name = field.getName();
		 try {
			// The two-argument PropertyDescriptor needs both a getter and a setter, so a field
			// lacking either yields null here; for field "price" it looks for getPrice and
			// setPrice.
			PropertyDescriptor propertyDescriptor = new PropertyDescriptor(name,objCls);
			return propertyDescriptor.getReadMethod();
		} catch (IntrospectionException e) {
			return  null;
		}
	 }
	 
	 protected Method setMethod(Field field,Class<?> objCls){
		 String name = field.getName();
		 try {
			PropertyDescriptor propertyDescriptor = new PropertyDescriptor(name,objCls);
			return propertyDescriptor.getWriteMethod();
		} catch (IntrospectionException e) {
			return  null;
		}
	 }

}
