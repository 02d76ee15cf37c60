package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractBehaviour;
import fr.belmerix.gind.workflow.engine.handler.GlobalInitializationHandler;
import fr.belmerix.gind.workflow.engine.handler.GlobalTerminaisonHandler;
import fr.belmerix.gind.workflow.engine.message.BindingMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.Message;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.belmerix.gind.workflow.engine.variable.VariableValue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One run of a process. The top execution walks the process from its initial transitions; where a
 * node leaves by several transitions it forks into child executions, which are merged back into
 * their parent where their branches join (a node with several valid incoming transitions waits
 * for an execution on each of them). Children see the variables of their parent, except CLONED
 * ones, of which they get their own copy. The process ends when no execution is left walking.
 */
public class Execution {

	private static final Logger LOG = Logger.getLogger(Execution.class.getName());

	public enum Status {
		INACTIVE, ACTIVE, PAUSED, ENDED
	}

	private String name = null;
	private Status status = Status.INACTIVE;
	private Process process = null;
	private Execution parent = null;
	private final List<Execution> childExecutions = Collections.synchronizedList(new ArrayList<Execution>());
	private Map<String, Object> context = null;
	private final Map<String, VariableValue> variables = Collections.synchronizedMap(new LinkedHashMap<String, VariableValue>());
	private final Map<Transition, List<Execution>> cachedExecutionsByTransition = new HashMap<Transition, List<Execution>>();
	private final Map<AbstractBehaviour, AbstractBehaviour.Status> statusActivities = Collections.synchronizedMap(new HashMap<AbstractBehaviour, AbstractBehaviour.Status>());
	private Node currentNode = null;
	private Transition fromTransition = null;
	private Date startedDateExecution = null;
	private Date endedDateExecution = null;
	private Message message = null;
	private boolean stopped = false;
	private boolean correctlyEnded = false;
	private Throwable failure = null;
	private int children = 0;
	private final Map<List<String>, List<JSONObject>> impactedDurations = Collections.synchronizedMap(new HashMap<List<String>, List<JSONObject>>());

	public Execution(String name) {
		this.name = name;
		this.context = Collections.synchronizedMap(new HashMap<String, Object>());
	}

	public Execution(String name, Process process, Map<String, Object> context) {
		this.name = name;
		this.process = process;
		this.context = context != null ? context : Collections.synchronizedMap(new HashMap<String, Object>());
	}

	public String getName() {
		return name;
	}

	public Process getProcess() {
		return process != null ? process : (parent != null ? parent.getProcess() : null);
	}

	public Map<String, Object> getContext() {
		return context;
	}

	public synchronized Status getStatus() {
		return status;
	}

	public synchronized void setStatus(Status status) {
		this.status = status;
		notifyAll();
	}

	public Execution getParent() {
		return parent;
	}

	/**
	 * Makes this execution a branch of the given one: it shares its context and sees its variables.
	 */
	public void addParent(Execution parent) {
		this.parent = parent;
		this.context = parent.getContext();
	}

	public Execution getTopParent() {
		return parent == null ? this : parent.getTopParent();
	}

	/**
	 * The impacts on duration recorded by the tasks of this run, keyed by the names of the resources
	 * they require (read on the top execution).
	 */
	public Map<List<String>, List<JSONObject>> getImpactedDurations() {
		return impactedDurations;
	}

	public Execution[] getChildExecutions() {
		return childExecutions.toArray(new Execution[0]);
	}

	public Execution[] getAllChildExecutionsRecursively() {
		List<Execution> res = new ArrayList<Execution>();
		for (Execution child : getChildExecutions()) {
			res.add(child);
			res.addAll(java.util.Arrays.asList(child.getAllChildExecutionsRecursively()));
		}
		return res.toArray(new Execution[res.size()]);
	}

	/**
	 * Records where the activity of the behaviour stands in this execution.
	 */
	public void setStatusActivity(AbstractBehaviour behaviour, AbstractBehaviour.Status status) {
		statusActivities.put(behaviour, status);
	}

	public Node getCurrentNode() {
		return currentNode;
	}

	public Transition getFromTransition() {
		return fromTransition;
	}

	public Date getStartedDateExecution() {
		return startedDateExecution;
	}

	public Date getEndedDateExecution() {
		return endedDateExecution;
	}

	public Message getMessage() {
		return message;
	}

	/**
	 * True when the execution went through to the end of the process (not stopped, no failure).
	 */
	public boolean isProcessCorrectlyEnded() {
		return correctlyEnded;
	}

	public Throwable getFailure() {
		return failure;
	}

	// ---------------------------------------------------------------- variables

	/**
	 * The value of the variable seen from this execution: its own, else its parent's.
	 */
	public VariableValue getVariableValue(String name) {
		VariableValue value = variables.get(name);
		if (value == null && parent != null) {
			return parent.getVariableValue(name);
		}
		return value;
	}

	public void initializeVariable(VariableDefinition definition, Object value) {
		variables.put(definition.getName(), new VariableValue(definition, value));
	}

	/**
	 * Sets the value where the variable lives (this execution or a parent), or here if it has none
	 * yet.
	 */
	public void assignVariableValue(String name, Object value) {
		VariableValue current = getVariableValue(name);
		if (current == null) {
			variables.put(name, new VariableValue(findDefinition(name), value));
		} else {
			current.setValue(value);
		}
	}

	public void putVariableValue(VariableDefinition definition, Object value) {
		VariableValue current = getVariableValue(definition.getName());
		if (current == null) {
			initializeVariable(definition, value);
		} else {
			current.setValue(value);
		}
	}

	public Map<String, VariableValue> getVariables() {
		return variables;
	}

	/**
	 * The definitions of the values this execution sees (its own and its parents').
	 */
	private List<VariableDefinition> getVisibleDefinitions() {
		List<VariableDefinition> res = parent == null ? new ArrayList<VariableDefinition>() : parent.getVisibleDefinitions();
		for (VariableValue value : new ArrayList<VariableValue>(variables.values())) {
			if (value.getDefinition() != null && !res.contains(value.getDefinition())) {
				res.add(value.getDefinition());
			}
		}
		return res;
	}

	private VariableDefinition findDefinition(String name) {
		Process p = getProcess();
		if (p != null && p.getBehaviour() != null && p.getBehaviour().findVariableDefinition(name) != null) {
			return p.getBehaviour().findVariableDefinition(name);
		}
		return new VariableDefinition(name, null);
	}

	/**
	 * Loads the message that starts the execution into the process input variable and lets the
	 * process read its specific input from it.
	 */
	public void bindMessageToVariable(Process process, Message msg) throws Exception {
		this.process = process;
		this.message = msg;
		for (String variableName : process.getInputMessageDefinitions().keySet()) {
			VariableDefinition def = process.getBehaviour().findVariableDefinition(variableName);
			if (def == null) {
				def = new VariableDefinition(variableName, null);
			}
			BindingInputMessageAdapter adapter = process.createInputMessageAdapter();
			adapter.setWsdlManager(process.getWsdlManger());
			adapter.adaptFromBindingInput(this, msg, def, BindingMessageAdapter.Direction.IN, false);
			Object payload = getVariableValue(variableName).getValue(this);
			process.getBehaviour().addSpecificInputVariableFromPayload(payload, this);
		}
		if (process.getInputMessageDefinitions().isEmpty() && msg.getPayload() instanceof Document) {
			Element payload = SOAPHandler.getPayload((Document) msg.getPayload());
			process.getBehaviour().addSpecificInputVariableFromPayload(payload, this);
		}
	}

	public synchronized void addCachedExecutionsByTransition(Transition transition, Execution execution) {
		List<Execution> list = cachedExecutionsByTransition.get(transition);
		if (list == null) {
			list = new ArrayList<Execution>();
			cachedExecutionsByTransition.put(transition, list);
		}
		if (!list.contains(execution)) {
			list.add(execution);
		}
	}

	/**
	 * The executions that arrived by each transition and wait at its target node (no entry: none
	 * arrived yet).
	 */
	public synchronized Map<Transition, List<Execution>> getCachedExecutionsByTransition() {
		return cachedExecutionsByTransition;
	}

	public synchronized List<Execution> getCachedExecutionsByTransition(Transition transition) {
		List<Execution> list = cachedExecutionsByTransition.get(transition);
		return list == null ? new ArrayList<Execution>() : list;
	}

	// ---------------------------------------------------------------- commands

	/**
	 * Waits until the execution has ended.
	 */
	public synchronized void lock() throws InterruptedException {
		while (status != Status.ENDED) {
			wait();
		}
	}

	public synchronized void pause() {
		if (status == Status.ACTIVE) {
			setStatus(Status.PAUSED);
		}
	}

	public synchronized void resume() {
		if (status == Status.PAUSED) {
			setStatus(Status.ACTIVE);
		}
	}

	/**
	 * The execution ends before its next node.
	 */
	public synchronized void stop() {
		stopped = true;
		notifyAll();
	}

	private synchronized boolean waitWhilePaused() throws InterruptedException {
		while (status == Status.PAUSED && !stopped) {
			wait();
		}
		return stopped;
	}

	// ---------------------------------------------------------------- run

	/**
	 * Runs the process on the calling thread until it ends.
	 */
	public void runWithoutThread() throws Exception {
		run();
		if (failure instanceof Exception) {
			throw (Exception) failure;
		} else if (failure != null) {
			throw new Exception(failure);
		}
	}

	/**
	 * Runs the process on the calling thread; a failure ends the execution and is kept
	 * (getFailure).
	 */
	@SuppressWarnings("unchecked")
	public void run() {
		try {
			for (GlobalInitializationHandler handler : (List<GlobalInitializationHandler>) context.getOrDefault("initializationHandlers", new ArrayList<>())) {
				handler.beforeExecutionStart(this, message);
			}
			startedDateExecution = new Date();
			setStatus(Status.ACTIVE);
			currentNode = process;
			process.getBehaviour().executeOnStarted(this);
			for (GlobalInitializationHandler handler : (List<GlobalInitializationHandler>) context.getOrDefault("initializationHandlers", new ArrayList<>())) {
				handler.afterExecutionStart(this);
			}
			walk();
			if (!stopped) {
				currentNode = process;
				process.getBehaviour().executeOnEnded(this);
				correctlyEnded = true;
			}
		} catch (Throwable e) {
			LOG.log(Level.SEVERE, "Execution " + name + " failed: " + e.getMessage(), e);
			failure = e;
		} finally {
			try {
				for (GlobalTerminaisonHandler handler : (List<GlobalTerminaisonHandler>) context.getOrDefault("terminaisonHandlers", new ArrayList<>())) {
					handler.beforeExecutionEnd(this);
				}
			} catch (Exception e) {
				LOG.log(Level.WARNING, e.getMessage(), e);
			}
			endedDateExecution = new Date();
			setStatus(Status.ENDED);
		}
	}

	/**
	 * Moves the executions along the process, one step at a time, until none is left walking.
	 */
	private void walk() throws Exception {
		Deque<Object[]> steps = new ArrayDeque<Object[]>();
		// the run took the initial transitions: a walk back along the taken path ends there
		for (Transition initial : process.getInitialTransitions()) {
			addCachedExecutionsByTransition(initial, this);
		}
		forkOn(this, process.getInitialTransitions().toArray(new Transition[0]), steps);
		while (!steps.isEmpty()) {
			// stopped, or ended by a behaviour that completed the run itself
			if (waitWhilePaused() || getStatus() == Status.ENDED) {
				return;
			}
			Object[] step = steps.poll();
			Execution execution = (Execution) step[0];
			Transition transition = (Transition) step[1];
			execution.step(transition, steps);
		}
	}

	private void step(Transition transition, Deque<Object[]> steps) throws Exception {
		Node node = transition.getOutgoingNode();
		fromTransition = transition;
		if (node == null) {
			finish(steps);
			return;
		}
		AbstractBehaviour behaviour = node.getBehaviour();
		Execution walker = this;
		if (!transition.isInitialTransition()) {
			Transition[] incomings = behaviour.getValidIncomingTransitions(this);
			if (incomings.length > 1) {
				walker = join(node, transition, incomings);
				if (walker == null) {
					return;
				}
			}
		}
		walker.currentNode = node;
		walker.fromTransition = transition;
		LOG.fine(walker.name + " executes " + node);
		behaviour.execute(walker);
		Transition[] next = new Transition[0];
		boolean endNode = false;
		for (Transition t : node.getOutgoingTransitions()) {
			endNode |= t.getOutgoingNode() == null;
		}
		if (!endNode) {
			next = behaviour.selectNextTransitions(walker);
		}
		if (next == null || next.length == 0) {
			walker.finish(steps);
		} else {
			forkOn(walker, next, steps);
		}
	}

	/**
	 * The execution arriving by the transition waits at the node until one has arrived by each of
	 * the incoming transitions; the last to arrive merges them into their parent, which goes on
	 * (null is answered to the others).
	 */
	private Execution join(Node node, Transition transition, Transition[] incomings) throws Exception {
		Execution top = getTopParent();
		top.addCachedExecutionsByTransition(transition, this);
		List<Execution> arrived = new ArrayList<Execution>();
		for (Transition incoming : incomings) {
			List<Execution> cached = top.getCachedExecutionsByTransition(incoming);
			if (cached.isEmpty()) {
				return null;
			}
			arrived.add(cached.get(0));
		}
		for (Transition incoming : incomings) {
			top.getCachedExecutionsByTransition(incoming).remove(0);
		}
		Execution survivor = null;
		for (Execution e : arrived) {
			if (e.getStatus() != Status.ENDED) {
				survivor = e.parent != null ? e.parent : e;
				break;
			}
		}
		if (survivor == null) {
			survivor = this.parent != null ? this.parent : this;
		}
		int merged = 0;
		for (Execution e : arrived) {
			if (e != survivor && e.getStatus() != Status.ENDED) {
				e.mergeInto(survivor, merged++);
			}
		}
		return survivor;
	}

	private void mergeInto(Execution target, int numberOfMerge) throws Exception {
		for (VariableValue value : new ArrayList<VariableValue>(variables.values())) {
			VariableDefinition def = value.getDefinition();
			if (def == null) {
				continue;
			}
			VariableValue targetValue = target.getVariableValue(def.getName());
			Object merged = value.getValue(this);
			if (def.getMerger() != null && targetValue != null) {
				merged = def.getMerger().merge(this, value.getValue(this), target, targetValue.getValue(target), numberOfMerge);
			}
			target.putVariableValue(def, merged);
		}
		end();
	}

	/**
	 * One branch per transition: the execution itself takes the only one, children take several.
	 */
	private void forkOn(Execution execution, Transition[] transitions, Deque<Object[]> steps) throws Exception {
		if (transitions.length == 1) {
			steps.add(new Object[] { execution, transitions[0] });
			return;
		}
		for (Transition t : transitions) {
			Execution child = new Execution(execution.name + "_" + (++execution.children));
			child.addParent(execution);
			child.process = execution.getProcess();
			child.startedDateExecution = new Date();
			child.status = Status.ACTIVE;
			child.currentNode = execution.currentNode;
			// the variables the execution sees, whichever behaviour declared them (the process's, or
			// a simulation behaviour's where impedance plug-ins declare theirs)
			for (VariableDefinition def : execution.getVisibleDefinitions()) {
				VariableValue value = execution.getVariableValue(def.getName());
				if (def.getMode() == VariableDefinition.Mode.CLONED && value != null) {
					Object v = value.getValue(execution);
					child.initializeVariable(def, def.getCloner() != null ? def.getCloner().clone(v) : v);
				}
			}
			execution.childExecutions.add(child);
			steps.add(new Object[] { child, t });
		}
	}

	/**
	 * The branch is over: a child leaves its parent; a parent whose children are all gone ends
	 * its branch in turn.
	 */
	private void finish(Deque<Object[]> steps) {
		if (parent != null) {
			end();
			if (parent.childExecutions.isEmpty()) {
				parent.finish(steps);
			}
		}
	}

	private void end() {
		endedDateExecution = new Date();
		setStatus(Status.ENDED);
		if (parent != null) {
			parent.childExecutions.remove(this);
		}
	}

	@Override
	public String toString() {
		return "Execution[" + name + ", " + status + ", " + currentNode + "]";
	}
}
