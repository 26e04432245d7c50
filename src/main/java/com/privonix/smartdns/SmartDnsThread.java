/*
 * Wraps a cached thread pool: addTask returns 0 when the runnable is accepted and -1 when the pool
 * rejects it.
 */
package com.privonix.smartdns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class SmartDnsThread 
{
	private ExecutorService mCachedThreadPool ;
	SmartDnsThread()
	{
		mCachedThreadPool = Executors.newCachedThreadPool();
	}
	
	
	public int addTask(Runnable t)
	{
		try
		{
			mCachedThreadPool.execute(t);
		}
		catch (RejectedExecutionException e) 
		{
			e.printStackTrace();
			return -1;
		}	
		
		return 0;
	}


	public void stop() {
		// shutdownNow interrupts running tasks and drops queued ones; later addTask calls are
		// rejected and return -1.
		mCachedThreadPool.shutdownNow();
	}
}
