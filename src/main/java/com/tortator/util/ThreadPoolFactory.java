/*
 * Runs tasks on one cached thread pool held by an eagerly created singleton, reusing idle threads
 * and creating new ones on demand.
 */
package com.tortator.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolFactory {
	private static ThreadPoolFactory instance = new ThreadPoolFactory();
	private ExecutorService executor = Executors.newCachedThreadPool();
	private ThreadPoolFactory(){
	}
	
	public static ThreadPoolFactory getInstance(){
		return instance;
	}
	
	public void execute(Runnable r){
		this.executor.submit(r);
	}
}
