/*
 * PullerManagerTest drives PullerManager through adding, starting, stopping, renaming and removing
 * pullers. It checks the resulting names and states, the line that update prints, and what remains
 * after a removal.
 */
package ru.galmemex.ispd.admin.managers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

import ru.galmemex.ispd.admin.config.Puller;
import ru.galmemex.ispd.admin.dao.PullerDAO;
import ru.galmemex.ispd.admin.managers.test.TestLoads;

public class PullerManagerTest extends TestCase {

	/**
	 * Clearing the stored pullers keeps the list and its size exact.
	 */
	protected void setUp() throws Exception {
		for (Puller p : PullerDAO.getInstance().getAll()) {
			PullerDAO.getInstance().delete(p);
		}
	}

	public void testPullers() throws Exception {
		PullerManager pm = PullerManager.getInstance();
		Puller a = new Puller();
		a.setName("a");
		Puller b = new Puller();
		b.setName("b");
		pm.addPuller(a);
		pm.addPuller(b);
		pm.startPuller(a);
		pm.stopPuller(b);
		// Renaming after stopPuller checks that editPuller keeps the stopped state along with the
		// new name.
		b.setName("b2");
		pm.editPuller(b);
		Map<String, String> states = new HashMap<String, String>();
		for (Puller p : pm.getPullers()) {
			states.put(p.getName(), p.getState());
		}
		// The map pairs each name with its state, so the comparison covers both the rename and the
		// start and stop calls.
		assertEquals(Map.of("a", "started", "b2", "stopped"), states);

		// update's System.out output is captured and must report the renamed, stopped puller.
		assertTrue(TestLoads.trace(pm::update).contains("PullerManager.update() b2 stopped"));

		pm.removePuller(a);
		List<Puller> left = pm.getPullers();
		assertEquals(1, left.size());
		assertEquals("b2", left.get(0).getName());
	}
}
