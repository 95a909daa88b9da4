/*
 * One shared thread pool that runs a LoadTask for each data file handed in.
 */
package ru.galmemex.ispd.admin.managers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.galmemex.ispd.admin.managers.threadpools.LoadTask;
import ru.galmemex.ispd.admin.model.PullerDataFile;

public class SQLLDRManager extends ThreadPoolExecutor {
	
	private static SQLLDRManager ins;
	private static int corePoolSize = 5;
	private static int maximumPoolSize = 10;
	private static long keepAliveTime = 1000;
	private static TimeUnit unit = TimeUnit.MILLISECONDS;
	/**
	 * Unbounded queue: ThreadPoolExecutor starts threads past the 5 core ones only when the queue
	 * is full, so at most 5 loads run and the rest wait here.
	 */
	private static LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
	
	/**
	 * Получить текущий менеджер
	 * @return
	 */
	public static SQLLDRManager getInstance() {
		if(ins == null) {
			ins = new SQLLDRManager();
		} 
		return ins;
	}
	
	private SQLLDRManager() {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
		System.out.println("SQLLDRManager.SQLLDRManager() - создан");
	}
	
	/**
	 * creates task
	 * @param df
	 */
	public void addSQLLDRTask(PullerDataFile df) {
		LoadTask lt = new LoadTask(df);
		// Runs the task on a free thread or queues it.
		this.execute(lt);		
	}

}
