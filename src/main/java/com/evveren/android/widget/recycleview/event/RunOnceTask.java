/*
 * Runs run() at most once until reset() and stores an action given to execute. complete() runs
 * that stored action and marks the task done; after that, each execute runs the stored action
 * again at once.
 */
package com.evveren.android.widget.recycleview.event;

public abstract class RunOnceTask implements Runnable
{
	/**
	 * 状态: 0 = 未执行, 1 = 已执行 run(), 2 = 已完成
	 */
	private byte state = 0;

	private Runnable pending;

	public void reset()
	{
		this.state = 0;
	}

	public void execute(Runnable action)
	{
		// A null action keeps the previously stored one, so start() leaves it unchanged.
		if (action != null) this.pending = action;
		switch (state)
		{
			case 0:
				state = 1;
				run();
				break;
			case 1:
				break;
			case 2:
				complete();
				break;
		}
	}

	public void start()
	{
		execute(null);
	}

	public void setPending(Runnable pending)
	{
		this.pending = pending;
	}

	public void complete()
	{
		if (this.pending != null) this.pending.run();
		this.state = 2;
	}
}
