/*
 * Abstract Runnable carrying a public float time that the constructor sets.
 */
package com.tortator.overide;

/**
 * A task to run once time seconds have passed.
 */
public abstract class TimerRunnable implements Runnable {
	public float time;

	public TimerRunnable(float time) {
		this.time = time;
	}
}
