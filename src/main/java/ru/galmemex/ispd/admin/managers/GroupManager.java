/*
 * Marks a group's start and end; the constructor stores nothing, and each method only prints its
 * own name.
 */
package ru.galmemex.ispd.admin.managers;

import ru.galmemex.ispd.admin.model.Group;

/**
 * GroupManager - менеджер групп в периоде.
 * 
 */
public class GroupManager {
	
	public GroupManager(Group pg) {
		
	}
	
	public void startGroup() {
		System.out.println("GroupManager.startGroup()");	
	}

	public void endGroup() {
		System.out.println("GroupManager.endGroup()");	
	}
	
}
