/*
 * Rebuilds the start-hour and end-hour pickers of DeliveryPickerViewCarWashActivity whenever the
 * day picker changes, and stores the chosen day in result1. In every branch both dependent pickers
 * are reset to their first entry and their results read again, so result2 and result3 match what
 * is shown after a day change.
 */
package com.belvivo.dialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CarWashFirstListener implements PickerSelectListener
{
	final DeliveryPickerViewCarWashActivity activity;

	CarWashFirstListener(DeliveryPickerViewCarWashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String text)
	{
		activity.result1 = text;
		if (!"不指定".equals(text))
		{
			List<String> data2 = new ArrayList<String>();
			List<String> data3 = new ArrayList<String>();
			// For today, start hours begin at the next full hour: at 14:xx the start list is 不指定,
			// 15:00 … 23:00. At 23:xx the loop adds nothing and only 不指定 remains.
			if ("今天".equals(text))
			{
				data2.add("不指定");
				SimpleDateFormat sdf   =   new   SimpleDateFormat("HH");   
				Date   date   =   new   Date();   
				String nowHour = sdf.format(date);   
				int nextHour = Integer.parseInt(nowHour) + 1;
				for (int i = nextHour; i <= 23; i++) {
					if (i < 10) {
						data2.add("0" + i + ":00");
					} else {
						data2.add(i + ":00");
					}
				}
				activity.pickerSecond.setData(data2);
				activity.pickerSecond.setSelected(0);
				activity.result2 = activity.pickerSecond.getCurrentSelected();
				data3.add("不指定");
				// End hours begin one hour after the first start hour, so at 14:xx the list is
				// 不指定, 16:00 … 23:00, then 00:00.
				nextHour = Integer.parseInt(nowHour) + 2;
				for (int i = nextHour; i <= 23; i++) {
					if (i < 10) {
						data3.add("0" + i + ":00");
					} else {
						data3.add(i + ":00");
					}
				}
				data3.add("00:00");
				activity.pickerThird.setData(data3);
				activity.pickerThird.setSelected(0);
				activity.result3 = activity.pickerThird.getCurrentSelected();
				
			} 
			else
			{
				// Any other day offers every start hour from 00:00 to 23:00, and end hours from
				// 01:00 to 23:00 followed by 00:00.
				data2.add("不指定");
				for (int i = 0; i <= 23; i++) {
					if (i < 10) {
						data2.add("0" + i + ":00");
					} else {
						data2.add(i + ":00");
					}
				}
				activity.pickerSecond.setData(data2);
				activity.pickerSecond.setSelected(0);
				activity.result2 = activity.pickerSecond.getCurrentSelected();
				data3.add("不指定");
				for (int i = 1; i <= 23; i++) {
					if (i < 10) {
						data3.add("0" + i + ":00");
					} else {
						data3.add(i + ":00");
					}
				}
				data3.add("00:00");
				activity.pickerThird.setData(data3);
				activity.pickerThird.setSelected(0);
				activity.result3 = activity.pickerThird.getCurrentSelected();
				
			}
		}
		else 
		{
			// With no day chosen, both dependent pickers shrink to the single 不指定 entry.
			List<String> data2 = new ArrayList<String>();
			List<String> data3 = new ArrayList<String>();
			data2.add("不指定");
			activity.pickerSecond.setData(data2);
			activity.pickerSecond.setSelected(0);
			activity.result2 = activity.pickerSecond.getCurrentSelected();
			data3.add("不指定");
			activity.pickerThird.setData(data3);
			activity.pickerThird.setSelected(0);
			activity.result3 = activity.pickerThird.getCurrentSelected();
		}
	}
}
