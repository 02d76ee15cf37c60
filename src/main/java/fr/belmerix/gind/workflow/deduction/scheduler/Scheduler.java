package fr.belmerix.gind.workflow.deduction.scheduler;

import fr.belmerix.gind.workflow.deduction.domain.collaborative.context.nodes.Actor;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Schedules tasks as soon as possible: a task starts once the tasks before it have ended, not
 * before its earliest start time, and once the actor assigned to it has ended its former task
 * (an actor carries out one task at a time). Tasks whose order has a cycle cannot be scheduled.
 */
public class Scheduler {

	private final List<ScheduleTask> scheduleTasks;
	private final int numberOfSolutions;
	private final String collaborationName;
	private final String knowledgeSpaceName;
	private final List<Object> solutions = new ArrayList<>();

	public Scheduler(List<ScheduleTask> scheduleTasks, int numberOfSolutions, String collaborationName, String knowledgeSpaceName) {
		this.scheduleTasks = scheduleTasks;
		this.numberOfSolutions = numberOfSolutions;
		this.collaborationName = collaborationName;
		this.knowledgeSpaceName = knowledgeSpaceName;
	}

	/**
	 * Schedule tasks for the tasks, with the order of their sequence flows (the tasks before each
	 * one among the given tasks).
	 */
	public static List<ScheduleTask> convertAssignedTaskToScheduleTask(List<Task> tasks) {
		Map<Task, ScheduleTask> byTask = new HashMap<>();
		List<ScheduleTask> res = new ArrayList<>();
		for (Task task : tasks) {
			ScheduleTask st = new ScheduleTask(task);
			byTask.put(task, st);
			res.add(st);
		}
		for (ScheduleTask st : res) {
			for (Task predecessor : st.getTask().getPredecessorTasks()) {
				if (byTask.containsKey(predecessor)) {
					st.getPredecessors().add(byTask.get(predecessor));
				}
			}
		}
		return res;
	}

	public void scheduleTasks() {
		solutions.clear();
		if (numberOfSolutions < 1) {
			return;
		}
		LocalDateTime origin = scheduleTasks.stream().map(ScheduleTask::getEarliestStartTime).filter(t -> t != null).min(LocalDateTime::compareTo)
				.orElse(LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES));
		Map<Actor<?>, LocalDateTime> actorsAvailability = new HashMap<>();
		List<ScheduleTask> toSchedule = new ArrayList<>(scheduleTasks);
		List<ScheduleTask> scheduled = new ArrayList<>();
		while (!toSchedule.isEmpty()) {
			ScheduleTask next = null;
			LocalDateTime nextStart = null;
			for (ScheduleTask st : toSchedule) {
				if (scheduled.containsAll(st.getPredecessors())) {
					LocalDateTime start = st.getEarliestStartTime() == null ? origin : st.getEarliestStartTime();
					for (ScheduleTask p : st.getPredecessors()) {
						start = p.getEnd().isAfter(start) ? p.getEnd() : start;
					}
					Actor<?> actor = st.getTask().getAssignedActor();
					if (actor != null && actorsAvailability.containsKey(actor) && actorsAvailability.get(actor).isAfter(start)) {
						start = actorsAvailability.get(actor);
					}
					if (nextStart == null || start.isBefore(nextStart)) {
						next = st;
						nextStart = start;
					}
				}
			}
			if (next == null) {
				// the remaining tasks wait for each other
				return;
			}
			next.schedule(nextStart);
			if (next.getTask().getAssignedActor() != null) {
				actorsAvailability.put(next.getTask().getAssignedActor(), next.getEnd());
			}
			toSchedule.remove(next);
			scheduled.add(next);
		}
		solutions.add(new ScheduleProcess(scheduled));
	}

	/**
	 * The schedules found (ScheduleProcess), none when the tasks cannot be scheduled.
	 */
	public List<Object> getSolutions() {
		return solutions;
	}

	public String getCollaborationName() {
		return collaborationName;
	}

	public String getKnowledgeSpaceName() {
		return knowledgeSpaceName;
	}
}
