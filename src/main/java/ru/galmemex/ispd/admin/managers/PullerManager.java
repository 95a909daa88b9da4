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
	
	public void addPuller(Puller puller) {
		
	}
	
	/**
	 * Reads every puller through PullerDAO on each call; DAO failures reach the caller as
	 * DAOException.
	 */
	public List<Puller> getPullers() throws DAOException {
		return PullerDAO.getInstance().getAll();
	}
	
	public void startPuller(Puller puller) {
		
	}
	
	public void stopPuller(Puller puller) {
		
	}
	
	public void removePuller(Puller puller) {
		
	}
	
	public void editPuller(Puller puller) {
		
	}

	/**
	 * Called once by the delayed task in MainManager; the body is empty, so that call has no
	 * effect.
	 */
	public void update() {		
	}


	
}
