/*
 * Front for puller records stored through the PullerDAO singleton, with one lazily created
 * instance. Adding and editing both save or update the given puller as is; starting and stopping
 * first set its state to "started" or "stopped" and then save it, and removing deletes it. Each of
 * these passes any DAOException to the caller.
 */
package ru.galmemex.ispd.admin.managers;

import java.util.List;

import ru.galmemex.ispd.admin.config.Puller;
import ru.galmemex.ispd.admin.dao.PullerDAO;
import ru.galmemex.ispd.admin.dao.generic.DAOException;

public class PullerManager {

	private static PullerManager ins;
	
	private PullerManager() {
		
	}
	
	public static PullerManager getInstance() {
		if(ins == null) {
			ins = new PullerManager();
		} 
		return ins;
	}
	
	public void addPuller(Puller puller) throws DAOException {
		PullerDAO.getInstance().saveOrUpdate(puller);
	}
	
	public List<Puller> getPullers() throws DAOException {
		return PullerDAO.getInstance().getAll();
	}
	
	/**
	 * The state is set on the caller's object before saving, so it stays changed even if the save
	 * throws.
	 */
	public void startPuller(Puller puller) throws DAOException {
		puller.setState("started");
		PullerDAO.getInstance().saveOrUpdate(puller);
	}
	
	public void stopPuller(Puller puller) throws DAOException {
		puller.setState("stopped");
		PullerDAO.getInstance().saveOrUpdate(puller);
	}
	
	public void removePuller(Puller puller) throws DAOException {
		PullerDAO.getInstance().delete(puller);
	}
	
	public void editPuller(Puller puller) throws DAOException {
		PullerDAO.getInstance().saveOrUpdate(puller);
	}

	/**
	 * Called once by the delayed task in MainManager; prints each puller's name and state.
	 * A DAOException is printed, since the TimerTask can't throw it.
	 */
	public void update() {
		try {
			for (Puller puller : getPullers()) {
				System.out.println("PullerManager.update() " + puller.getName() + " " + puller.getState());
			}
		} catch (DAOException e) {
			e.printStackTrace();
		}
	}


	
}
