/*
 * Carries one ActivityPO, plus a lazily created map of extra objects, through the processor hooks.
 * Callers put values by key or by their runtime class name, and processors read them back with the
 * matching get.
 */
package com.lanlania.fastboot.quatatec.activity;

import com.alibaba.fastjson.TypeReference;
import com.lanlania.fastboot.quatatec.po.ActivityPO;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据对象的 容器
 */
public class PostActivityDataContainer {

	/**
	 * Stays null until the first put, so calling either get before any put throws
	 * NullPointerException.
	 */
	private Map<String, Object> data;
	private ActivityPO activityPO;

	private PostActivityDataContainer(ActivityPO activityPO) {
		this.activityPO = activityPO;
	}

	public ActivityPO getActivityPO() {
		return activityPO;
	}

	public PostActivityDataContainer setActivityPO(ActivityPO activityPO) {
		this.activityPO = activityPO;
		return this;
	}

	public static PostActivityDataContainer of(ActivityPO activityPO) {
		return new PostActivityDataContainer(activityPO);
	}

	public PostActivityDataContainer put(String key, Object value) {
		initDataMapIfNeed();
		data.put(key, value);
		return this;
	}

	public PostActivityDataContainer putWithClassKey(Object value) {
		return put(value.getClass().getName(), value);
	}

	public <T> T get(String key, TypeReference<T> typeReference){
		Type type = typeReference.getType();
		Class<T> valueClass;
		// For a parameterized type such as List<String>, the cast checks only the raw List. A
		// value of another class makes cast throw ClassCastException.
		if(type instanceof ParameterizedType){
			valueClass = (Class<T>) ((ParameterizedType) type).getRawType();
		}else {
			valueClass = (Class<T>) type;
		}
		return valueClass.cast(data.get(key));
	}

	public <T> T get(Class<T> clazz) {
		// Looks the value up by class name, so it finds a value stored with putWithClassKey only
		// when that value's runtime class is exactly clazz.
		return (T) data.get(clazz.getName());
	}

	private void initDataMapIfNeed(){
		if(data == null){
			data = new HashMap<>(16);
		}
	}

	public boolean isUpdate(){
		return activityPO.getId() != null;
	}
}
