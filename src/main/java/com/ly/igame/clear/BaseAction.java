package com.ly.igame.clear;

/**
 * 基本动作
 */
public class BaseAction {
	
	/**
	 * 准备工作
	 */
	protected void onPrepare() {
		
	}
	
	/**
	 * 执行动作
	 */
	protected void onExecute() {
		
	}
}
