package fr.belmerix.gind.workflow.deduction.scheduler;

import java.time.LocalDateTime;
import java.util.List;

/**
 * A schedule found for tasks: each task with its start and end, in the order they start.
 */
public class ScheduleProcess {

	private final List<ScheduleTask> scheduleTasks;

	public ScheduleProcess(List<ScheduleTask> scheduleTasks) {
		this.scheduleTasks = scheduleTasks;
	}

	public List<ScheduleTask> getScheduleTasks() {
		return scheduleTasks;
	}

	public LocalDateTime getEnd() {
		return scheduleTasks.stream().map(ScheduleTask::getEnd).max(LocalDateTime::compareTo).orElse(null);
	}
}
