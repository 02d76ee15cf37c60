/*
 * A JAXB context whose binders carry an UnmarshallCompilerListener, so unmarshalling a document
 * also builds the engine objects that PRKCompiler later reads from DOM user data. The constructor
 * stores the factory, the evaluators and the message adapter classes, and newBinder hands them to
 * a new listener on every binder it creates.
 */
package fr.belmerix.gind.workflow.engine.prk.compiler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Logger;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.Unmarshaller;

import org.w3c.dom.Node;

public class PRKJAXBContext extends SOAJAXBContext {

	private static Logger LOG = Logger.getLogger(PRKJAXBContext.class.getName());

	public PRKJAXBContext(ProcessFactory processFactory, ExpressionEvaluator expressionEvaluator,
			PartnerEvaluator partnerEvaluator, Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass,
			Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass) {
		super();
		this.processFactory = processFactory;
		this.expressionEvaluator = expressionEvaluator;
		this.partnerEvaluator = partnerEvaluator;
		this.inputMessageAdapterClass = inputMessageAdapterClass;
		this.outputMessageAdapterClass = outputMessageAdapterClass;
	}

	/**
	 * Set once in the constructor and only read in newBinder to configure each listener.
	 */
	private ProcessFactory processFactory = null;
	private ExpressionEvaluator expressionEvaluator = null;
	private PartnerEvaluator partnerEvaluator = null;
	private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass = null;
	private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass = null;

	// the unmarshaller of the binder is reached by reflection to attach the compiler listener
	@Override
	protected Binder<Node> newBinder() {
		Binder<Node> binder = this.jaxbContext.createBinder();
		// Binder offers no public access to its unmarshaller, so getUnmarshaller is looked up on
		// the binder's runtime class and made accessible before it is invoked.
		Method getUnmarshallerMethod = ReflectionHelper.getDeclaredMethod(binder.getClass(), "getUnmarshaller",
				new Class[] {});
		getUnmarshallerMethod.setAccessible(true);
		try {
			Unmarshaller unmarshaller = (Unmarshaller) ReflectionHelper.invokeMethod(binder, getUnmarshallerMethod,
					new Object[] {});
			// Each binder gets its own listener, which receives that binder together with the
			// stored factory, evaluators and adapter classes.
			unmarshaller.setListener(new UnmarshallCompilerListener(this.processFactory, binder,
					this.expressionEvaluator, this.partnerEvaluator, this.inputMessageAdapterClass,
					this.outputMessageAdapterClass));
		} catch (InvocationTargetException ite) {
			// newBinder declares no checked exceptions, so a failing invocation is rethrown
			// unchecked with its cause kept.
			throw new UncheckedException("Cannot invoke 'getUnmarshaller' method on Binder class.", ite);
		}
		return binder;
	}
}
