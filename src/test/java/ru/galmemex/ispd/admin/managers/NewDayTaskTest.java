/*
 * NewDayTaskTest runs NewDayTask twice on one prepared input folder while capturing System.out,
 * then checks the trace of the second run and the sqlldr logs that appeared.
 */
package ru.galmemex.ispd.admin.managers;

import java.util.Set;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.managers.test.TestLoads;
import ru.galmemex.ispd.admin.model.Day;

public class NewDayTaskTest extends TestCase {

	/**
	 * The second run ends the group and period of the first; each run loads the day.
	 */
	public void testRunTwice() throws Exception {
		// One time folder containing a three-line http.txt forms the day's input.
		TestLoads.input(TestLoads.IN, "20100716_150052");
		Set<String> before = TestLoads.logNames();
		String text = TestLoads.trace(() -> {
			MainManager.getInstance().new NewDayTask().run();
			MainManager.getInstance().new NewDayTask().run();
			new DayManager(new Day()).waitForEnd();
		});
		// Cutting from the last "NewDayTask.run()" confines the two checks below to the second
		// run's output. For example, group and period endings printed during the first run do not
		// count.
		String second = text.substring(text.lastIndexOf("NewDayTask.run()"));
		assertTrue(text, second.contains("GroupManager.endGroup()"));
		assertTrue(text, second.contains("PeriodManager.endPeriod()"));
		// One new sqlldr log per run gives 2.
		assertEquals(2, TestLoads.newLogs(before).size());
	}
}
