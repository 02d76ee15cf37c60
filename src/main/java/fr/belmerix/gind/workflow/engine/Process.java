/*
 * Holds the top scope of a compiled process together with the data needed to expose and run it:
 * the WSDL, a WSDL manager built from it on demand, the expression evaluator, the compiler, and
 * the input and output message definitions. setWsdl clears the cached manager, so the next
 * getWsdlManger call rebuilds it from the new WSDL. The service name read from that manager is the
 * key the registry files the process under. The message adapters are made by reflection from the
 * compiler's classes, so setCompiler must come before either create call.
 */
package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.wsdl11.WSDLDefinitionsManager;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The top scope of a compiled process model: its WSDL (the service it is exposed as), the messages
 * it takes and answers, and the compiler that built it (whose adapters read and write those
 * messages).
 */
public class Process extends Scope {

	private GJaxbTDefinitions wsdl = null;
	private WSDLDefinitionsManager wsdlManager = null;
	private ExpressionEvaluator expressionEvaluator = null;
	private AbstractCompiler compiler = null;
	private Map<String, QName> inputMessageDefinitions = new LinkedHashMap<String, QName>();
	private Map<String, QName> outputMessageDefinitions = new LinkedHashMap<String, QName>();

	public Process(String name, ExpressionEvaluator expressionEvaluator) {
		// The process starts with no behaviour, and getBehaviour casts whatever is set later, so
		// only a ScopeBehaviour may be given.
		super(name, null);
		this.expressionEvaluator = expressionEvaluator;
	}

	@Override
	public ScopeBehaviour getBehaviour() {
		return (ScopeBehaviour) super.getBehaviour();
	}

	public GJaxbTDefinitions getWsdl() {
		return wsdl;
	}

	public void setWsdl(GJaxbTDefinitions wsdl) {
		this.wsdl = wsdl;
		// Drops the cached manager so it is rebuilt for this WSDL rather than the old one.
		this.wsdlManager = null;
	}

	public WSDLDefinitionsManager getWsdlManger() {
		// Built once and reused; it stays null while no WSDL is set.
		if (wsdlManager == null && wsdl != null) {
			try {
				wsdlManager = new WSDLDefinitionsManager(new GJaxbTDefinitions[] { wsdl });
			} catch (Exception e) {
				// Wrapped unchecked so getServiceQName and other callers need not declare the
				// checked exception.
				throw new UncheckedException(e);
			}
		}
		return wsdlManager;
	}

	/**
	 * The qualified name of the (first) service of the process WSDL: the key the engine registers
	 * the process under and the one incoming messages name.
	 */
	public QName getServiceQName() {
		// With no WSDL or no service, the name alone is used, so its string form is just the name,
		// e.g. "orders".
		if (getWsdlManger() == null || getWsdlManger().getServices().length == 0) {
			return new QName(name);
		}
		// For example, target namespace "urn:a" and first service "S" give "{urn:a}S".
		return new QName(wsdl.getTargetNamespace(), getWsdlManger().getServices()[0].getName());
	}

	public ExpressionEvaluator getExpressionEvaluator() {
		return expressionEvaluator;
	}

	public AbstractCompiler getCompiler() {
		return compiler;
	}

	public void setCompiler(AbstractCompiler compiler) {
		this.compiler = compiler;
	}

	public void addInputMessageDefinition(String variableName, QName message) {
		// Insertion order is kept; adding the same variable again replaces its message but keeps
		// its first position.
		inputMessageDefinitions.put(variableName, message);
	}

	public void addOutputMessageDefinition(String variableName, QName message) {
		outputMessageDefinitions.put(variableName, message);
	}

	public Map<String, QName> getInputMessageDefinitions() {
		return inputMessageDefinitions;
	}

	public Map<String, QName> getOutputMessageDefinitions() {
		return outputMessageDefinitions;
	}

	public BindingInputMessageAdapter createInputMessageAdapter() throws Exception {
		// The adapter class needs a public no-argument constructor.
		return compiler.getInputMessageAdapterClass().getConstructor().newInstance();
	}

	public BindingOutputMessageAdapter createOutputMessageAdapter() throws Exception {
		return compiler.getOutputMessageAdapterClass().getConstructor().newInstance();
	}

	/**
	 * The transitions an execution of the process starts on (those with no source node).
	 */
	public List<Transition> getInitialTransitions() {
		List<Transition> res = new ArrayList<Transition>();
		for (Node n : getAllNodes()) {
			for (Transition t : n.getIncomingTransitions()) {
				// An initial transition sits in its target's incoming list; the contains check
				// keeps it once even when several nodes list it.
				if (t.isInitialTransition() && !res.contains(t)) {
					res.add(t);
				}
			}
		}
		return res;
	}

	public List<Node> getAllNodes() {
		List<Node> res = new ArrayList<Node>();
		// Depth-first pre-order: each scope comes before its own nodes, and the process itself is
		// not included.
		collect(this, res);
		return res;
	}

	private static void collect(Scope scope, List<Node> res) {
		for (Node n : scope.getNodes()) {
			res.add(n);
			if (n instanceof Scope) {
				collect((Scope) n, res);
			}
		}
	}
}
