/*
 * Filters a MapListAdapter's rows by word prefix. performFiltering runs on a worker thread and
 * publishResults on the UI thread, so the adapter's values are replaced only on the UI thread. A
 * row map is kept when any space-separated word of a field from[j], for each j below to.length,
 * starts with the lower-cased prefix, ignoring case. An empty or null prefix gives back the full
 * list.
 */
package com.belvivo.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ListFilter extends Filter {
    final MapListAdapter outer;
    
    ListFilter(MapListAdapter outer) {
        this.outer = outer;
    }
    
    /**
     * 实现自定义过滤的方式，返回的结果就是过滤后的结果。
     */
    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        // 首先创建一个结果对象
        FilterResults results = new FilterResults();
        // 第一次过滤时保存一份原始数据
        if (outer.oldValues == null) {
            // The first call copies values into oldValues, so every later filter starts from the
            // full list and not from an earlier filtered result.
            outer.oldValues = new ArrayList(outer.values);
        }
        // 进行过滤，即 oldValues ---> values
        if (prefix == null || prefix.length() == 0) {
            // 如果为空，则新的的结果 即为 ----> 旧的值集合。
            ArrayList list = outer.oldValues;
            results.values = list;
            results.count = list.size();
        } else {
            // 将要过滤的关键词转成小写
            String prefixString = prefix.toString().toLowerCase();

            // 将原始的数据 赋予一份临时变量
            ArrayList originList = outer.oldValues;

            // 原始数据的个数
            final int count = originList.size();
            // 创建一个同样大小的集合，存放过滤后的新数据
            final ArrayList newList = new ArrayList(count);

            // The label lets the first match skip the remaining words and fields, so a row is
            // added once however many words match. Example: prefix "ba" keeps a row whose field is
            // "red Banana", matching the second word.
            items:
            for (int i = 0; i < count; i++) {
                final Map value = (Map)originList.get(i);
                if(value == null) continue;
                // 1. 源数据中，只要有一个（多个属性）数据以给定前缀开头，均认为有效，加到过滤后的集合中去。
                for (int j = 0; j < outer.to.length; j++) {
                    // 按空格拆分成单词，逐个匹配前缀
                    String valueStrings[] = ((String)value.get(outer.from[j])).split(" ");
                    // 2. 如果单独对某属性以某前缀开头过滤，则修改上面代码片段中的 j 值，即改成你想要过滤的项的下标。
                    for(String text: valueStrings){
                        if (text.toLowerCase().startsWith(prefixString)) {
                            newList.add(value);
                            continue items;
                        }
                    }

                }
            }

            // 设置过滤结果
            results.values = newList;
            results.count = newList.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // 显示接口数据（results.values)
        outer.values = (List)results.values;
        // With no matches the adapter is invalidated instead of notified, which tells the list
        // that its data is no longer valid.
        if (results.count > 0) {
            outer.notifyDataSetChanged();
        } else {
            outer.notifyDataSetInvalidated();
        }
    }

}
