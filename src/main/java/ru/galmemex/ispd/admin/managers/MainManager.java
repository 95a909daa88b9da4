/*
 * Drives loading from two timers and a test run. start schedules a single puller status printout
 * ten seconds later and a new-day task repeated every three minutes from 12:02:00 today. Each
 * new-day run ends and drops the open group and period, opens fresh ones, and hands that day's
 * files to the shared sqlldr pool without waiting. testrun instead runs one period of 10 groups
 * with 3 days each, blocking after every day until the pool is idle.
 */
package ru.galmemex.ispd.admin.managers;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import ru.galmemex.ispd.admin.model.Day;
import ru.galmemex.ispd.admin.model.Group;
import ru.galmemex.ispd.admin.model.Period;

public class MainManager {
	private static MainManager ins;
	private Timer updatePullerTimer = new Timer();
	private Timer newDayTimer = new Timer();
	private ArrayList<PeriodManager> pms = new ArrayList<PeriodManager>();
	private ArrayList<GroupManager> groups = new ArrayList<GroupManager>();

	public static MainManager getInstance() {
		if (ins == null) {
			ins = new MainManager();
		}
		return ins;
	}

	private MainManager() {

	}

	public void start() {
		GregorianCalendar cl = new GregorianCalendar();
		cl.set(Calendar.HOUR_OF_DAY, 12);
		cl.set(Calendar.MINUTE, 2);
		cl.set(Calendar.SECOND, 0);
		
		updatePullerTimer.schedule(new UpdatePullerTask(),
				10000);
		// If 12:02:00 today is already past, Timer runs the first execution at once; later runs
		// follow at 180000 ms intervals.
		newDayTimer.schedule(new NewDayTask(), 
				cl.getTime(), 180000);
	}

	public void testrun() {

		Period period = new Period(new Timestamp(System.currentTimeMillis()),
				new Timestamp(System.currentTimeMillis()), "июнь");
		PeriodManager pm = new PeriodManager(period);
		pm.startPeriod();
		for (int i = 0; i < 10; i++) {
			System.out.println("MainManager.testrun() group " + i);
			Group pg = new Group();
			GroupManager gm = new GroupManager(pg);
			gm.startGroup();

			for (int j = 0; j < 3; j++) {
				System.out.println("MainManager.testrun() day " + j);
				Day day = new Day();
				day.setInputPath(new ConfigManager().getProperty("input_path"));

				DayManager dm = new DayManager(day);

				dm.startDayLoads();

				dm.waitForEnd();
			}
			gm.endGroup();
		}
		pm.endPeriod();
	}

	/**
	 * Новый день: закрывает текущие группу и период, открывает новые и
	 * запускает загрузки дня.
	 * 
	 */
	class NewDayTask extends TimerTask {
		public void run() {
			try {
System.out.println("NewDayTask.run()");

				GregorianCalendar cl = new GregorianCalendar();
				// Starting from empty lists, each run removes one entry before adding one, so each
				// list holds at most one manager.
				if (groups.size() != 0) {
					groups.get(0).endGroup();
					groups.remove(0);
				}
				if (pms.size() != 0) {
					pms.get(0).endPeriod();
					pms.remove(0);
				}
				Period period = new Period(new Timestamp(cl.getTimeInMillis()),
						new Timestamp(cl.getTimeInMillis()), String
								.valueOf(cl.get(Calendar.MONTH) + 1));
				PeriodManager pm = new PeriodManager(period);
				pms.add(pm);
				pm.startPeriod();
				Group g = new Group();
				GroupManager gm = new GroupManager(g);
				groups.add(gm);
				gm.startGroup();
				Day day = new Day();
				day.setInputPath(new ConfigManager().getProperty("input_path"));
				DayManager dm = new DayManager(day);

				dm.startDayLoads();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	class UpdatePullerTask extends TimerTask {
		public void run() {
			PullerManager.getInstance().update();
		}
	}

}
