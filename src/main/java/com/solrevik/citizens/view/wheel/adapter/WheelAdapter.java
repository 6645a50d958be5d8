package com.solrevik.citizens.view.wheel.adapter;

/**
 * 滚轮的数据适配器
 */
public interface WheelAdapter<T>  {
	
	/**
	* 获取Item的个数
	*/
	int getItemsCount();
	
	/**
	* 获取Item
	*/
	T getItem(int index);
	
	/**
	* 获取Item的位置
	*/
	int indexOf(T o);
	
}
