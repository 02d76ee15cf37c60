package fr.belmerix.gind.launcher.tasks;

import fr.belmerix.gind.launcher.AbstractLauncher;

import java.util.List;

/**
 * A command of a launcher, run at the prompt by its shortcut followed by its arguments.
 */
public abstract class AbstractTask {

	/**
	 * The launcher the task was added to.
	 */
	protected AbstractLauncher launcher = null;
	private String shortcut = null;
	private String name = null;
	private String description = null;

	protected abstract void doProcess(List<String> args) throws Exception;

	public void process(List<String> args) throws Exception {
		doProcess(args);
	}

	public void setLauncher(AbstractLauncher launcher) {
		this.launcher = launcher;
	}

	public String getShortcut() {
		return shortcut;
	}

	public void setShortcut(String shortcut) {
		this.shortcut = shortcut;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
