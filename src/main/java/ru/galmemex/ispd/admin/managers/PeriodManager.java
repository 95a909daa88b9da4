/*
 * Holds one period and marks its start and end, and each of the two methods only prints its own
 * name to standard output.
 */
package ru.galmemex.ispd.admin.managers;

import ru.galmemex.ispd.admin.model.Period;

/**
 * PeriodManager - менеджер периоов.
 * 
 */
public class PeriodManager {
	private Period period;
	
	public PeriodManager(Period period) {
		this.period = period;
		
	}
	
	public void startPeriod() {
		System.out.println("PeriodManager.startPeriod()");	
	}

	public void endPeriod() {
		System.out.println("PeriodManager.endPeriod()");	
	}
	
}
