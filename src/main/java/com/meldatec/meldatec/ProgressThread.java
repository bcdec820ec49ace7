/*
 * Tick loop meant to run on its own thread. Every 100 ms it posts a message whose arg1 counts up
 * from zero. It returns once stopThread is called or the thread is interrupted.
 */
package com.meldatec.meldatec;

import android.os.Handler;
import android.os.Message;

/**
 * Sends the handler a growing count in arg1 every INTERVAL milliseconds until it is stopped.
 */
public class ProgressThread implements Runnable {

	static final int STATE_DONE = 0;
	private static final int STATE_RUNNING = 1;
	private static final long INTERVAL = 100;

	private final Handler handler;
	/**
	 * Volatile, so a stop set from another thread is seen by the loop.
	 */
	private volatile int state = STATE_RUNNING;

	public ProgressThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		int total = 0;
		while (true) {
			try {
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
			// Checked after each sleep, so a stop is noticed within one interval; any value other
			// than STATE_RUNNING ends the loop.
			if (state != STATE_RUNNING)
				return;
			Message msg = handler.obtainMessage();
			msg.arg1 = total++;
			handler.sendMessage(msg);
		}
	}

	public void setState(int state) {
		this.state = state;
	}

	public void stopThread() {
		setState(STATE_DONE);
	}
}
