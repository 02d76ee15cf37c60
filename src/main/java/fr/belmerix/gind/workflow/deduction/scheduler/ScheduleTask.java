package fr.belmerix.gind.workflow.deduction.scheduler;

import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * A task to schedule: its duration, the tasks that must end before it starts, the earliest time it
 * may start, and once scheduled its start and end.
 */
public class ScheduleTask {

	private final Task task;
	private final List<ScheduleTask> predecessors = new ArrayList<>();
	private LocalDateTime earliestStartTime = null;
	private LocalDateTime start = null;
	private LocalDateTime end = null;

	public ScheduleTask(Task task) {
		this.task = task;
	}

	public Task getTask() {
		return task;
	}

	public List<ScheduleTask> getPredecessors() {
		return predecessors;
	}

	public LocalDateTime getEarliestStartTime() {
		return earliestStartTime;
	}

	public void setEarliestStartTime(LocalDateTime earliestStartTime) {
		this.earliestStartTime = earliestStartTime;
	}

	public LocalDateTime getStart() {
		return start;
	}

	public LocalDateTime getEnd() {
		return end;
	}

	void schedule(LocalDateTime start) {
		this.start = start;
		this.end = start.plusMinutes(task.getDurationInMinutes());
	}
}
