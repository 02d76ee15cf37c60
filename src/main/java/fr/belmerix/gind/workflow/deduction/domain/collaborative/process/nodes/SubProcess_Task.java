/*
 * A task standing for a nested process, marked as a scope, whose duration spans its own expected
 * start to end.
 */
package fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes;

import fr.belmerix.gind.workflow.deduction.domain.UsecaseModelManager;

/**
 * A task carried out by a whole process (a scope holding its tasks).
 */
public class SubProcess_Task extends Task {

	private Process subProcess = null;

	public SubProcess_Task(String name, UsecaseModelManager ucManager) {
		super(createNode(name), ucManager);
		// createNode adds the human_task role; swapping it for scope leaves the roles task and
		// scope.
		getModel().getRole().remove("human_task");
		getModel().getRole().add("scope");
	}

	public Process getSubProcess() {
		return subProcess;
	}

	public void setSubProcess(Process subProcess) {
		this.subProcess = subProcess;
	}

	@Override
	public long getDurationInMinutes() {
		// Needs both ends set, e.g. 9:00 to 10:30 gives 90; either one missing gives 0.
		if (getExpectedStart() != null && getExpectedEnd() != null) {
			return java.time.Duration.between(getExpectedStart(), getExpectedEnd()).toMinutes();
		}
		return 0;
	}
}
