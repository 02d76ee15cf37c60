package fr.belmerix.gind.launcher;

import fr.belmerix.gind.launcher.tasks.AbstractTask;

import java.util.List;

/**
 * A launcher of the tests whose start and task fail; two of them share the prompt name "broken".
 */
public class BrokenLauncher extends AbstractLauncher {

	public BrokenLauncher() {
		addTask(new AbstractTask() {
			{
				setShortcut("f");
				setName("fail");
			}

			@Override
			protected void doProcess(List<String> args) throws Exception {
				throw new Exception("task failed with " + args);
			}
		});
	}

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	@Override
	public String getPromptName() {
		return "broken";
	}

	@Override
	public String getInfo() {
		return "info of " + getName();
	}

	@Override
	public void startRunner(Configuration conf) throws Exception {
		throw new IllegalStateException("no server");
	}

	public static class Other extends BrokenLauncher {
	}
}
