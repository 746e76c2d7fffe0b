package com.belvavia.zjh.game.slotmachine;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 转轮项目的回收器，保存已回收的项目和空项目以便复用
 */
public class WheelRecycle {
	private WheelView wheel;// 滚轮
	private List recycledItems;// 已回收的项目
	private List emptyItems;// 空项目

	/**
	 * 构造器 
	 * @param wheel 滚动轮
	 * */
	public WheelRecycle(WheelView wheel) {
		this.wheel = wheel;
	}
	/**
	 * 从集合中抽取1个view
	 * @param items 集合
	 * @return 得到集合中的View
	 * */
	private static View pollView(List items) {
		if (items != null && items.size() > 0) {
			View view = (View)items.get(0);
			items.remove(0);
		    return view;
		}
		return null;
	}	
	
	/**
	 * 将视图添加到集合，集合为null时先创建
	 * @param view  要添加的视图
	 * @param views 集合
	 * @return 添加后的集合
	 */
	private static List addRecycled(View view, List views){
		
		if(views == null){
			views = new LinkedList();
		}
		views.add(view);
		return views;
	}
	
	/**
	 * 清除所有滚轮回收项目
	 * */
	public void clearAll(){
		if(recycledItems != null){
			recycledItems.clear();
		}
		
		if(emptyItems != null){
			emptyItems.clear();
		}
	}
	
	 /**
     * 从空项目堆中得到视图
     * @return 可用的View或null
     */
	public View getEmptyItem(){
		return pollView(emptyItems);
	}	
    /**
     * 获取已回收的项目,如果没有,则返回null
     * @return 可用的View或null
     */
	public View getItem(){
		return pollView(recycledItems);
	}
	/**
	 * 回收不在范围内的项目
	 * @param layout 项目容器
	 * @param count  第一个项目的索引
	 * @param range 目前范围
	 * @return 新的第一个项目索引
	 */
	public int recycleItems(LinearLayout layout, int count, ItemsRange range){
		// count is the adapter index of child i. After a removal i stays put because the next
		// child shifts into its slot. index grows only for views removed from the front, so it
		// ends as the new first item's index. Positions outside 0..itemsCount-1 go to the empty
		// pile unless the wheel is cyclic.
		int index = count;
		for(int i =0;i<layout.getChildCount();){
			if(!range.contains(count)){
				View view = layout.getChildAt(i);
				int flag = wheel.getViewAdapter().getItemsCount();
				if(count<0||count>=flag){
					if(wheel.isCyclic()){
						recycledItems = addRecycled(view,recycledItems);
					}else{
						emptyItems = addRecycled(view,emptyItems);
					}
				}else{
					recycledItems = addRecycled(view,recycledItems);
				}
				layout.removeViewAt(i);
				if(i==0){
					index++;
				}
			}else{
				i++;
			}
			count++;
		}
		return index;
	}
}
