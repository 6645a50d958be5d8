/*
 * Supplies the text a picker shows for a data item.
 */
package com.solrevik.citizens.view.wheel.interfaces;

/**
 * PickerView的展示数据须实现此interface
 *
 */
public interface IPickerViewData {

    String getPickerViewText();
}
