package ru.galmemex.ispd.admin;

import ru.galmemex.ispd.admin.managers.MainManager;

/**
 * Запуск: таймеры MainManager держат программу.
 */
public class Main {

	public static void main(String[] args) {
		MainManager.getInstance().start();
	}
}
