/*
 * Exposes the integer range from minValue to maxValue, both ends included, as wheel items. Index i
 * maps to minValue + i, and indexOf subtracts minValue to go back.
 */
package com.solrevik.citizens.view.wheel.pickerview.adapter;

import com.solrevik.citizens.view.wheel.adapter.WheelAdapter;

/**
 * 时间轮的数据适配器
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {
	/** The min value */
	private int minValue;

	/** The max value */
	private int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public Object getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return value;
		}
		// Out-of-range indices return 0; for the range 5 to 9 there are 5 items, index 2 gives 7,
		// and index 7 gives 0.
		return 0;
	}

    //Item的条数，包含两端的数值
	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public int indexOf(Object o) {
		// A non-Integer argument fails the cast and returns -1; integers outside the range are not
		// checked.
		try {
            //position - minValue
			return (int)o - minValue;
		} catch (Exception e) {
			return -1;
		}
	}

}
