/*
 * Rebuilds the end-hour picker when a start hour is chosen, so end hours fall after the start, and
 * stores the choice in result2. If the day in result1 is 不指定, only result2 changes.
 */
package com.belvivo.dialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class CarWashSecondListener implements PickerSelectListener
{
	final DeliveryPickerViewCarWashActivity activity;

	CarWashSecondListener(DeliveryPickerViewCarWashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String text)
	{
		activity.result2 = text;
		List<String> data3 = new ArrayList<String>();
		if (!"不指定".equals(activity.result1))
		{
			// With no start hour, end hours follow the day: from the next full hour for today, or
			// from 01:00 otherwise, in both cases ending with 00:00.
			if ("不指定".equals(text))
			{
				if ("今天".equals(activity.result1))
				{
					SimpleDateFormat sdf   =   new   SimpleDateFormat("HH");   
					Date   date   =   new   Date();   
					String nowHour = sdf.format(date);   
					data3.add("不指定");
					int nextHour = Integer.parseInt(nowHour) + 1;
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
				// The first two characters are the hour. For example "21:00" gives 21 and an end
				// list of 不指定, 22:00, 23:00, 00:00, while a start of 23:00 leaves only 不指定 and
				// 00:00.
				String tempTime = text.substring(0, 2); //选择的开始时间
				int startHour = Integer.parseInt(tempTime);
				data3.add("不指定");
				for (int i = startHour + 1; i <= 23; i++) {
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
	}
}
