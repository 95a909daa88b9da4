/*
 * Carries no state; its only member is an empty no-argument constructor.
 */
package ru.galmemex.ispd.admin.model;

public class Group{

    public Group() {
    }
}
